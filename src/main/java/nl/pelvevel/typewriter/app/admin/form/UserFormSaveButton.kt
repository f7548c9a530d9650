package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.Button
import tornadofx.action
import tornadofx.enableWhen

internal class UserFormSaveButton(private val form: UserForm)
    : (Button) -> Unit {
    override fun invoke(button: Button) {
        // Save stays disabled while the user, profile or settings model is invalid.
        button.enableWhen(form.user.valid.and(form.user.profile.valid).and(form.user.settings.valid))
        button.action(UserFormSaveAction(form, button))
    }
}
