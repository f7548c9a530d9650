/*
 * Opens the note selected in the list in an internal note window for the form's user.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.ListView
import nl.pelvevel.typewriter.api.Note
import nl.pelvevel.typewriter.app.model.NoteModel
import tornadofx.selectedItem

internal class UserFormOpenNoteMenuAction(
        private val listView: ListView<Note>,
        private val form: UserForm
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no note is selected.
        listView.selectedItem?.let {
            form.openInternalWindow(NoteForm(form.user, NoteModel(it)))
        }
    }
}
