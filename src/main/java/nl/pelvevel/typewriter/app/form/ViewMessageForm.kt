/*
 * Shows one message read-only in a TornadoFX fragment: sender and subject sit in locked text
 * fields, the body is rendered in a web view, and the window title is the subject.
 */
package nl.pelvevel.typewriter.app.form

import java.util.logging.Logger
import nl.pelvevel.typewriter.api.Message
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.html
import tornadofx.Fragment
import tornadofx.Form
import tornadofx.fieldset
import tornadofx.field
import tornadofx.form
import tornadofx.px
import tornadofx.style
import tornadofx.textfield
import tornadofx.webview

class ViewMessageForm(message: Message) : Fragment() {
    private val logger = Logger.getLogger(javaClass.name)
    /**
     * Declared without an initializer, so Kotlin requires it to be assigned exactly once, which
     * the init block does with the form builder's result.
     */
    override val root: Form
    init {
        title = message.subject
        logger.info("Viewing message: $message")
        root = form {
            fieldset {
                field(Messages["from"]) {
                    textfield(message.sender) {
                        // A non-editable text field still lets the user select and copy the text
                        // but blocks edits.
                        isEditable = false
                    }
                }
                field(Messages["subject"]) {
                    textfield(message.subject) {
                        isEditable = false
                    }
                }
                field(Messages["text"]) {
                    webview {
                        style {
                            prefWidth = 600.px
                        }
                        // loadContent treats the string as markup to render rather than as a URL
                        // to fetch.
                        engine.loadContent(message.content.html().content)
                    }
                }
            }
        }
    }
}
