/*
 * Builds the keyboard-connection prompt inside the given window and returns its root. The root is
 * a horizontal box with a text column that grows to take spare width and an image beside it. The
 * column stacks a welcome label, a question, and yes/no buttons in a tile pane. Pressing no turns
 * that first label into an error-styled directive.
 */
package nl.pelvevel.typewriter.app.view

import javafx.geometry.Pos
import javafx.scene.Parent
import javafx.scene.layout.Priority
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.image
import tornadofx.UIComponent
import tornadofx.action
import tornadofx.button
import tornadofx.hbox
import tornadofx.hgrow
import tornadofx.imageview
import tornadofx.label
import tornadofx.style
import tornadofx.tilepane
import tornadofx.vbox

object ConnectKeyboardWindowBuilder : (UIComponent) -> Parent {

    override fun invoke(window: UIComponent) = window.hbox {
        hgrow = Priority.ALWAYS
        vbox(spacing = 10.0) {
            style(op = ConnectWindowAlignStyle)
            // Held in a val so the no button's action can later restyle and change the text of
            // this same label.
            val connectKeyboardLabel = label(Messages.get("login.welcome")) {
                style {
                    alignment = Pos.CENTER
                }
            }
            label(Messages.get("connectkeyboard.question"), op = ConnectWindowTitleLabel)
            tilepane {
                style(op = ConnectWindowSpacingStyle)
                // The yes button's setup is built from the window passed to invoke.
                button(Messages.get("yes"), op = ConnectWindowButton(window))
                button(Messages.get("no")) {
                    style(op = ConnectWindowWidthStyle)
                    action {
                        // Adds to the label's existing inline style instead of replacing it
                        connectKeyboardLabel.style(append = true, op = ConnectWindowErrorStyle)
                        // Each press of "no" appends ConnectWindowErrorStyle again before setting the
                        // directive text.
                        connectKeyboardLabel.text = Messages.get("connectkeyboard.directive")
                    }
                }
            }
        }
        imageview(image("connectkeyboard.png", 128.0))
    }
}
