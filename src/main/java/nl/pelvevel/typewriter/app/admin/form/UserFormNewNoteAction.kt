package nl.pelvevel.typewriter.app.admin.form

import java.util.UUID
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.now
import nl.pelvevel.typewriter.app.model.NoteModel

internal class UserFormNewNoteAction(private val form: UserForm)
    : () -> Unit {
    override fun invoke() {
        // Fails when currentUser holds null or a non-User. Each note gets a random id and the
        // current time.
        form.openInternalWindow(NoteForm(form.user, NoteModel(
                UUID.randomUUID(),
                now(),
                (form.userController.currentUser.value as User).id
        )))
    }
}
