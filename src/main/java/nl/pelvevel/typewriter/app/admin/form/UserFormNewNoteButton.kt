/*
 * Wires the button so pressing it opens a new note window for this user.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.Button
import tornadofx.action

internal class UserFormNewNoteButton(private val form: UserForm)
    : (Button) -> Unit {
    override fun invoke(button: Button) {
        button.action(UserFormNewNoteAction(form))
    }
}
