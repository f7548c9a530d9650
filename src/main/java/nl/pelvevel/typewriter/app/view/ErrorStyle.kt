/*
 * Applies a white-on-red error look to an inline style; multi wraps the single background colour.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.paint.Color
import tornadofx.InlineCss
import tornadofx.multi

object ErrorStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.backgroundColor = multi(Color.RED)
        style.textFill = Color.WHITE
    }
}
