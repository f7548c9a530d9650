package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.Button
import tornadofx.action
import tornadofx.enableWhen

internal class UserFormSaveButton(private val form: UserForm)
    : (Button) -> Unit {
    override fun invoke(button: Button) {
        // Save stays disabled while the user model is invalid.
        button.enableWhen(form.user.valid)
        button.action(UserFormSaveAction(form, button))
    }
}
