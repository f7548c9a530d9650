/*
 * Shows a settings dialog for choosing TypeWriterConfig's base URL, either by picking a named
 * environment's toggle or by typing a URI. Choosing a toggle copies its stored URL into the text
 * field. Saving parses the field's text into baseUrl and closes the dialog.
 */
package nl.pelvevel.typewriter.app

import java.net.URI
import java.net.URISyntaxException
import javafx.scene.control.TextField
import javafx.scene.layout.HBox
import tornadofx.*

object TypeWriterConfigForm : Fragment() {

    override val root: HBox

    private val validationContext = ValidationContext()

    init {
        title = Messages.get("configuration")
        root = hbox {
            form {
                // It is lateinit because the toggle group's builder creates the field, but the
                // save button reads it later.
                lateinit var baseUrlTextField: TextField
                fieldset(Messages.get("configuration")) {
                    field(Messages.get("baseurl")) {
                        togglegroup {
                            for ( (name, url) in TypeWriterConfig.environments) {
                                togglebutton(Messages.get(name)) {
                                    // Each button keeps its environment's URL in userData, which
                                    // both the preselection and the text field read back as a
                                    // string.
                                    userData = url
                                }
                            }
                            // If no environment URL equals the saved base URL, firstOrNull gives
                            // null, no toggle starts selected and the field starts empty.
                            selectToggle(toggles.firstOrNull { it.userData == TypeWriterConfig.baseUrl.toString() })
                            baseUrlTextField = textfield(selectedToggle?.userData?.toString() ?: "")
                            {
                                // Follows the chosen environment and stays open to a typed URL.
                                selectedToggleProperty().onChange { text = it?.userData?.toString() ?: "" }
                                minWidth = 200.0
                                // The text is valid when java.net.URI can parse it; relative
                                // strings such as "abc" pass, while "a b" fails on the space.
                                validationContext.addValidator(this) {
                                    try {
                                        URI(it)
                                        null
                                    } catch (e: URISyntaxException) {
                                        error(Messages.get("invalidurl"))
                                    }
                                }
                            }
                        }
                    }
                }
                button(Messages.get("save")) {
                    // This keeps the URI constructor below from throwing, since saving requires
                    // every validator to pass, and the base URL from becoming empty.
                    enableWhen(validationContext.valid.and(baseUrlTextField.textProperty().isNotBlank()))
                    action {
                        TypeWriterConfig.baseUrl = URI(baseUrlTextField.text)
                        close()
                    }
                }
            }
        }
    }
}
