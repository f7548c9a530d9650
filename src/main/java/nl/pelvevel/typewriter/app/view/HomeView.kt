/*
 * Builds the home screen as a TornadoFX view: a typewriter page, a top-right button that opens an
 * internal window for connecting a keyboard, and a progress label used for error messages.
 * showError paints the label red; a listener on the user controller's currentUser clears it once a
 * user becomes set. The username focus action is queued with runLater after the layout is built.
 */
package nl.pelvevel.typewriter.app.view

import java.util.logging.Logger
import javafx.geometry.Orientation
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.control.PasswordField
import javafx.scene.control.TextField
import javafx.scene.layout.StackPane
import javafx.scene.paint.Color
import javafx.scene.text.Font
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.frame
import nl.pelvevel.typewriter.app.typewriterpage
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.controller.UserController
import tornadofx.View
import tornadofx.action
import tornadofx.borderpane
import tornadofx.button
import tornadofx.c
import tornadofx.center
import tornadofx.multi
import tornadofx.right
import tornadofx.runLater
import tornadofx.separator
import tornadofx.style
import tornadofx.tooltip

class HomeView : View() {
    internal val logger = Logger.getLogger(javaClass.name)

    internal val progressLabel = Label()

    internal val usernameField = TextField()
    internal val passwordField = PasswordField()

    internal val userController: UserController by inject()
    internal val adminController: AdminController by inject()

    init {
        title = Messages["home"]

        // Only a null-to-non-null change clears the error, so switching between users or resetting
        // to null leaves the label as it is.
        userController.currentUser.addListener { _, oldValue, newValue ->
            if (oldValue == null && newValue != null) {
                clearError()
            }
        }
    }

    override val root = frame {
        // The page content receives this view itself.
        typewriterpage(TypewriterPageContent(this@HomeView))
        button(Messages["connect_to_keyboard"]) {
            StackPane.setAlignment(this, Pos.TOP_RIGHT)
            action { showConnectKeyboardWindow() }
            tooltip(Messages["click_to_connect_to_keyboard"])
        }
        // runLater defers the action on the FX thread, so it runs after the root builder has
        // returned.
        runLater(UsernameFocusAction(this@HomeView))
    }

    internal fun showError(message: String) {
        progressLabel.text = message
        // With append set to true, these declarations are added to the label's existing inline
        // style, and later ones override earlier ones.
        progressLabel.style(true) {
            font = Font(12.0)
            backgroundColor = multi(c("FF0000"))
            textFill = Color.WHITE
        }
    }

    private fun clearError() {
        progressLabel.text = null
        // The 12-point font set in showError is not reset here and stays after clearing.
        progressLabel.style(true) {
            backgroundColor = multi(Color.TRANSPARENT)
            textFill = Color.BLACK
        }
    }

    private fun showConnectKeyboardWindow() {
        // The window has an empty title and no close button.
        openInternalBuilderWindow(
            title = "",
            closeButton = false
        ) {
            frame {
                typewriterpage {
                    borderpane {
                        center {
                            // The builder is given the component that builds this window's
                            // content.
                            add(ConnectKeyboardWindowBuilder(this@openInternalBuilderWindow))
                        }
                        right {
                            separator(Orientation.VERTICAL)
                        }
                    }
                }
            }
        }
    }
}
