/*
 * Gives a button an 80-pixel preferred width and makes pressing it close the given window.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.control.Button
import tornadofx.UIComponent
import tornadofx.action
import tornadofx.px
import tornadofx.style

class ConnectWindowButton(private val window: UIComponent) :
    (Button) -> Unit {
    override fun invoke(button: Button) {
        // Passing false replaces any inline style already on the button.
        button.style(false) { prefWidth = 80.px }
        button.action { window.close() }
    }
}
