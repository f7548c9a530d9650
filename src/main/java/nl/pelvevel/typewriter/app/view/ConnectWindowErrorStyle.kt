/*
 * Styles text as an error message, with red fill and bold weight, by setting both on a TornadoFX
 * inline CSS block.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.paint.Color
import javafx.scene.text.FontWeight
import tornadofx.InlineCss

object ConnectWindowErrorStyle :
    (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.textFill = Color.RED
        style.fontWeight = FontWeight.BOLD
    }
}
