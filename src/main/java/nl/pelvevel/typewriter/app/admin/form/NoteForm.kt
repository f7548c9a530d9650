/*
 * Shows a dialog that edits one user's note through a NoteModel and saves it with AdminController
 * on a background thread. Once the save returns, the ui block merges the note into the user's note
 * list and closes the dialog.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.formatted
import nl.pelvevel.typewriter.app.model.NoteModel
import nl.pelvevel.typewriter.app.model.UserModel
import nl.pelvevel.typewriter.api.commands.SaveNote
import tornadofx.Fragment
import tornadofx.Form
import tornadofx.action
import tornadofx.button
import tornadofx.buttonbar
import tornadofx.enableWhen
import tornadofx.fieldset
import tornadofx.form
import tornadofx.runAsyncWithProgress
import tornadofx.textarea

class NoteForm(private val userModel: UserModel,
               private val noteModel: NoteModel) : Fragment() {
    private val adminController: AdminController by inject()

    override val root: Form = form {
        // The fieldset legend is the note's date and time, formatted.
        fieldset(noteModel.dateTime.formatted()) {
            textarea(noteModel.text) {
                isWrapText = true
            }
        }
        buttonbar {
            button(Messages["save"]) {
                // Save stays disabled while the model fails validation.
                enableWhen(noteModel.valid)
                action {
                    // The note is taken before the task starts, so the same value is saved and
                    // then put into the list.
                    val note = noteModel.toItem()
                    runAsyncWithProgress {
                        adminController.update(SaveNote(userModel.id, note))
                    } ui {
                        // Replace the existing note, or put a new one at the top
                        val index = userModel.notes.indexOfFirst { it.id == note.id }
                        // A note whose id is not in the list gives index -1 and is inserted at
                        // position 0.
                        if (index == -1) {
                            userModel.notes.add(0, note)
                        } else {
                            userModel.notes[index] = note
                        }
                        close()
                    }
                }
            }
        }
    }

    init {
        title = Messages.get("action.new.note")
    }
}
