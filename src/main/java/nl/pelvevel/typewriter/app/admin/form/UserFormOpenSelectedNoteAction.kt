/*
 * Opens the list's selected note, wrapped in a new NoteModel, in an internal window tied to the
 * form's user.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.ListView
import nl.pelvevel.typewriter.api.Note
import nl.pelvevel.typewriter.app.model.NoteModel
import tornadofx.selectedItem

internal class UserFormOpenSelectedNoteAction(
        private val listView: ListView<Note>,
        private val form: UserForm
) : () -> Unit {
    override fun invoke() {
        // A missing selection skips the call.
        listView.selectedItem?.let {
            form.openInternalWindow(NoteForm(form.user, NoteModel(it)))
        }
    }
}
