/*
 * Sets a Text node's inline style to the bold title style, replacing it rather than appending.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.text.Text

import tornadofx.style

internal object HomeViewTitleStyle : (Text) -> Unit {
    override fun invoke(text: Text) {
        text.style(false, HomeViewTitleBoldStyle)
    }
}
