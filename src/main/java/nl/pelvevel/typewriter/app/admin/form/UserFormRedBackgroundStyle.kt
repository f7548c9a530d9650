/*
 * Inline style that sets one red background fill, given as a multi value.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.paint.Color
import tornadofx.InlineCss
import tornadofx.multi

internal object UserFormRedBackgroundStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.backgroundColor = multi(Color.RED)
    }
}
