/*
 * Builds the notes section of a user form: a fieldset with a new-note button and a list of the
 * user's notes, where a double-click or the context menu opens a note and a delete item removes
 * it. UserFormNotes is a function applied to a Form, and it reads user and adminController from
 * the wrapped UserForm.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.api.events.NoteDeleted
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.view.NoteFragment
import javafx.scene.layout.Priority
import tornadofx.Form
import tornadofx.action
import tornadofx.button
import tornadofx.contextmenu
import tornadofx.fieldset
import tornadofx.item
import tornadofx.label
import tornadofx.listview
import tornadofx.onDoubleClick
import tornadofx.selectedItem
import tornadofx.style
import tornadofx.vgrow

class UserFormNotes(private val userForm: UserForm) : (Form) -> Unit {
    override fun invoke(form: Form) {
        // Sets a floor on the form's width of 400 pixels.
        form.minWidth = 400.0
        form.fieldset(Messages["notes"]) {
            button(Messages["action.new.note"], op = UserFormNewNoteButton(userForm))
            label("")
            // The list shows user.notes, and the delete action below removes notes from that same
            // list.
            listview(userForm.user.notes) {
                style(op = UserFormMinWidthStyle)
                vgrow = Priority.ALWAYS
                with(userForm) { this@listview.cellFragment(NoteFragment::class) }
                onDoubleClick(UserFormOpenSelectedNoteAction(this@listview, userForm))
                contextmenu {
                    item(Messages["action.edit.note"], null, op = UserFormOpenNoteMenuItem(this@listview, userForm))
                    item(Messages["action.delete.note"]) {
                        style(op = UserFormRedBackgroundStyle)
                        action {
                            // With no note selected, the delete item does nothing.
                            this@listview.selectedItem?.let { note ->
                                // Delete on the server in the background, then drop the note from the list on the UI thread
                                with(userForm) {
                                    runAsync { adminController.update(user.id, NoteDeleted(note.id)) } ui {
                                        user.notes.remove(note)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
