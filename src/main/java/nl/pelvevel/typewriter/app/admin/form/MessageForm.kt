/*
 * Builds a form for composing a message from one user to one or more recipients and delivering it
 * as a MessageReceived event for each recipient through AdminController. The three public
 * constructors all lead to the private one, which holds a MessageModel (id, time, sender) and the
 * "to" label. The subject field is bound to the model, while the body lives in the DocumentEditor.
 * Picking a template overwrites both. Save and send combine the model with the editor text, run
 * the updates in the background and close the form on the UI thread.
 */
package nl.pelvevel.typewriter.app.admin.form

import java.util.UUID

import javafx.scene.control.ComboBox
import javafx.stage.Stage

import nl.pelvevel.typewriter.api.Message
import nl.pelvevel.typewriter.api.TemplateType
import nl.pelvevel.typewriter.api.Templates
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.now
import nl.pelvevel.typewriter.api.events.MessageReceived
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.StageAware
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.document.DocumentEditor
import nl.pelvevel.typewriter.app.formatted
import nl.pelvevel.typewriter.app.model.MessageModel

import tornadofx.Fragment
import tornadofx.action
import tornadofx.asObservable
import tornadofx.button
import tornadofx.buttonbar
import tornadofx.field
import tornadofx.fieldset
import tornadofx.form
import tornadofx.runAsyncWithProgress
import tornadofx.selectedItem
import tornadofx.stackpane
import tornadofx.textfield

/**
 * The "to" text is only shown in the form, while recipients decide who actually receives the
 * message, so the two can differ.
 */
class MessageForm private constructor(internal val messageModel: MessageModel, to: String, recipients: List<User>):
        Fragment(),
        StageAware {

    private val adminController: AdminController by inject()

    // Display names of teachers addressed as "Meester" instead of "Juf"
    internal val meesters = listOf("pieter", "Karel Jansen")

    constructor(from: User, to: User) : this(
            MessageModel(UUID.randomUUID(), now(), from),
            User.getDisplayName(to),
            listOf(to)
    )

    /**
     * The id and date of the existing message are kept, so with a single recipient the update
     * carries the original id. The body runs after the property initializers, so documentEditor
     * and the subject property already exist.
     */
    constructor(from: User, to: User, message: Message) : this(
            MessageModel(message.id, message.dateTime, from),
            User.getDisplayName(to),
            listOf(to)
    ) {

        messageModel.subject.set(message.subject)

        documentEditor.textContent = message.content
    }

    constructor(from: User, to: String, recipients: List<User>) : this(
            MessageModel(UUID.randomUUID(), now(), from),
            to, recipients
    )

    /**
     * Only templates of type Message are offered. The list is filtered once, when the form is
     * created.
     */
    internal val templateList = ComboBox(Templates.filter { it.type == TemplateType.Message }.asObservable())
    internal val documentEditor: DocumentEditor by lazy { DocumentEditor() }

    init {
        title = Messages.get("message")
    }

    override val root = form {
        fieldset {
            field(Messages.get("from")) {
                textfield(User.getDisplayName(messageModel.sender)) {
                    isDisable = true
                }
            }

            field(Messages.get("to")) {
                textfield(to) {
                    isDisable = true
                }
            }

            field(Messages.get("subject")) {
                textfield(messageModel.subject)
            }

            field(Messages.get("template")) {
                templateList.setOnAction {

                    templateList.selectedItem?.let { selectedTemplate ->

                        val user = recipients.singleOrNull()
                        // A start day is only known when there is exactly one recipient. With zero
                        // or several recipients, user is null and six dots are put in its place.
                        val startDayOfWeek = user?.settings?.startDate?.dayOfWeek?.formatted() ?: ".".repeat(6)

                        messageModel.subject.value = selectedTemplate.subject

                        // The replacements are computed when the template is picked. With two
                        // recipients, "cursist" becomes the literal word "cursist". For the sender
                        // "A B", "docentVoornaam" becomes "A", and a name without a space is used
                        // whole.
                        this@MessageForm.documentEditor.textContent = selectedTemplate.render(mapOf(
                                "cursist" to (user?.let { User.getDisplayName(it) } ?: "cursist"),
                                "startDag" to startDayOfWeek,
                                "docent" to User.getDisplayName(messageModel.sender),
                                "docentVoornaam" to User.getDisplayName(messageModel.sender).substringBefore(' '),
                                "docentAanhef" to (if (meesters.contains(User.getDisplayName(messageModel.sender))) "Meester" else "Juf")
                        ))
                    }
                }
                add(templateList)
            }

            field(Messages.get("text")) {
                stackpane(listOf(this@MessageForm.documentEditor))
            }

            buttonbar {
                button(Messages.get("save")) {
                    action {
                        // Save passes true as the second argument of toItem and send passes false.
                        // Otherwise the two handlers are identical.
                        val message = messageModel.toItem(this@MessageForm.documentEditor.textContent, true)

                        runAsyncWithProgress {
                            // A single recipient gets the message with the model's id. With
                            // several recipients, each gets its own copy with a new id, so the
                            // model's id is never used.
                            if (recipients.size == 1) {
                                adminController.update(recipients.single().id, MessageReceived(message))
                            } else {

                                // Each recipient gets its own copy with a fresh id
                                recipients.forEach {
                                    adminController.update(it.id, MessageReceived(message.copy(id = UUID.randomUUID())))
                                }
                            }
                        } ui {
                            // The form closes only after the background block has finished.
                            close()
                        }
                    }
                }
                button(Messages.get("send")) {
                    action {

                        val message = messageModel.toItem(this@MessageForm.documentEditor.textContent, false)

                        runAsyncWithProgress {
                            if (recipients.size == 1) {
                                adminController.update(recipients.single().id, MessageReceived(message))
                            } else {

                                // Each recipient gets its own copy with a fresh id
                                recipients.forEach {
                                    adminController.update(it.id, MessageReceived(message.copy(id = UUID.randomUUID())))
                                }
                            }
                        } ui {
                            close()
                        }
                    }
                }
            }
        }
    }

    override fun setStage(stage: Stage) {
        root.maxHeightProperty().bind(stage.heightProperty())
        // The space taken by everything except the editor is measured once, when this is called.
        // With a 600 px stage, a 400 px root and a 250 px editor, that space is 150, so the
        // editor's preferred height becomes 600 − 150 − 20 = 430 and then follows later stage
        // resizes.
        documentEditor.prefHeightProperty().bind(stage.heightProperty().subtract(root.height - this@MessageForm.documentEditor.height).subtract(20))
    }
}
