package nl.pelvevel.typewriter.app.view

import java.util.logging.Level
import java.util.logging.Logger
import javafx.geometry.Orientation
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.control.PasswordField
import javafx.scene.control.TextField
import javafx.scene.paint.Color
import javafx.scene.text.Font
import javafx.scene.text.FontWeight
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.frame
import nl.pelvevel.typewriter.app.typewriterpage
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.controller.InvalidCredentialsException
import nl.pelvevel.typewriter.app.controller.LoginException
import nl.pelvevel.typewriter.app.controller.UserController
import tornadofx.View
import tornadofx.action
import tornadofx.borderpane
import tornadofx.box
import tornadofx.button
import tornadofx.buttonbar
import tornadofx.c
import tornadofx.center
import tornadofx.fail
import tornadofx.field
import tornadofx.fieldset
import tornadofx.hbox
import tornadofx.hiddenWhen
import tornadofx.label
import tornadofx.managedWhen
import tornadofx.multi
import tornadofx.px
import tornadofx.right
import tornadofx.runLater
import tornadofx.separator
import tornadofx.style
import tornadofx.textfield
import tornadofx.togglebutton
import tornadofx.tooltip
import tornadofx.useMaxHeight
import tornadofx.vbox
import tornadofx.visibleWhen

class HomeView : View() {
    private val logger = Logger.getLogger(javaClass.name)

    private val progressLabel = Label()

    private val usernameField = TextField()
    private val passwordField = PasswordField()

    private val userController: UserController by inject()
    private val adminController: AdminController by inject()

    init {
        title = Messages["home"]

        // Clears a shown error only when a user becomes logged in, going from null to non-null.
        // Logging out leaves the label as it is.
        userController.currentUser.addListener { _, oldValue, newValue ->
            if (oldValue == null && newValue != null) {
                clearError()
            }
        }
    }

    override val root = frame {
        typewriterpage {
            vbox {
                label(Messages["home"]) {
                    style {
                        alignment = Pos.TOP_CENTER
                        fontSize = 20.px
                        fontWeight = FontWeight.BOLD
                    }
                    visibleWhen(userController.authenticated)
                }
                vbox {
                    style {
                        maxWidth = 300.px
                        spacing = 15.px
                        padding = box(5.px)
                    }
                    hbox {
                        style {
                            alignment = Pos.CENTER_RIGHT
                        }
                        button(Messages["connect_to_keyboard"]) {
                            action { showConnectKeyboardWindow() }
                            tooltip(Messages["click_to_connect_to_keyboard"])
                        }
                    }
                    fieldset {
                        field(Messages["username"]) {
                            add(usernameField)
                        }
                        hbox {
                            field(Messages["password"]) {
                                add(passwordField.apply {
                                    // Unmanaged while hidden, so it takes no layout space and the
                                    // plain-text field can fill the same slot.
                                    managedWhen(visibleProperty())
                                })
                                // Plain-text view of the password, shown while the password field is hidden
                                textfield(passwordField.textProperty()) {
                                    // Shares the password's text property, so edits in either
                                    // field show in the other.
                                    hiddenWhen(passwordField.visibleProperty())
                                    managedWhen(visibleProperty())
                                }
                            }
                            togglebutton("?") {
                                background = null
                                useMaxHeight = true
                                isSelected = false
                                // Selecting the toggle hides the password field, which in turn
                                // shows the plain-text field.
                                passwordField.hiddenWhen(selectedProperty())
                            }
                        }
                        buttonbar {
                            button(Messages["login"]) {
                                style {
                                    prefWidth = 180.px
                                }
                                // Pressing Enter anywhere in the form triggers login.
                                isDefaultButton = true
                                action {
                                    // The fields are read here on the JavaFX thread, because the
                                    // task below runs on a background thread and must not touch
                                    // the controls.
                                    val username = usernameField.text
                                    val password = passwordField.text
                                    // Each failure is rethrown with a user-facing message, which
                                    // the fail handler displays. Invalid credentials are an
                                    // expected outcome and are not logged. Connection problems are
                                    // logged as warnings and anything else as severe.
                                    // InvalidCredentialsException is caught first so it keeps its
                                    // own message ahead of the broader handlers.
                                    val task: () -> User = {
                                        try {
                                            userController.login(username, password)
                                        } catch (e: InvalidCredentialsException) {
                                            throw Exception(Messages["error.invalidcredentials"], e)
                                        } catch (e: LoginException) {
                                            logger.log(Level.WARNING, Messages["error"], e)
                                            throw Exception(Messages["error.connectionfailed"], e)
                                        } catch (e: Exception) {
                                            logger.log(Level.SEVERE, Messages["error"], e)
                                            throw Exception(Messages["error"], e)
                                        }
                                    }
                                    // Falls back to the generic error text when the exception
                                    // carries no message.
                                    runAsync { task() } fail { showError(it.message ?: Messages["error"]) }
                                }
                            }
                        }
                    }
                    add(progressLabel)
                }
            }
        }
        // Deferred so the focus request runs after the view is built and attached.
        runLater {
            usernameField.requestFocus()
        }
    }

    private fun showError(message: String) {
        progressLabel.text = message
        // Appends to the existing inline style rather than replacing it.
        progressLabel.style(true) {
            font = Font(12.0)
            backgroundColor = multi(c("FF0000"))
            textFill = Color.WHITE
        }
    }

    /**
     * Resets the colours only; the font set by showError stays in place.
     */
    private fun clearError() {
        progressLabel.text = null
        progressLabel.style(true) {
            backgroundColor = multi(Color.TRANSPARENT)
            textFill = Color.BLACK
        }
    }

    private fun showConnectKeyboardWindow() {
        openInternalBuilderWindow(
            title = "",
            closeButton = false
        ) {
            frame {
                typewriterpage {
                    borderpane {
                        center {
                            vbox {
                            }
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
