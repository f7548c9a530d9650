package nl.pelvevel.typewriter.app.admin.form

import java.util.UUID
import nl.pelvevel.typewriter.api.now
import nl.pelvevel.typewriter.app.model.NoteModel

internal class UserFormNewNoteAction(private val form: UserForm)
    : () -> Unit {
    override fun invoke() {
        // Fails when currentUser holds null. Each note gets a random id and the current time.
        form.openInternalWindow(NoteForm(form.user, NoteModel(
                UUID.randomUUID(),
                now(),
                form.userController.currentUser.value.id
        )))
    }
}
