/*
 * Builds the user form at least 380 pixels wide: a certificate fieldset, a details fieldset, then
 * a save button.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages
import tornadofx.Form
import tornadofx.button
import tornadofx.fieldset

internal class UserFormDetailsLayout(private val form: UserForm)
    : (Form) -> Unit {

    /**
     * Inside, form is the layout node; this.form is the UserForm.
     */
    override fun invoke(form: Form) {
        form.minWidth = 380.0
        form.fieldset(
                Messages.get("certificate"),
                op = CertificateFieldset(this.form)
        )
        form.fieldset(Messages.get("details"), op = UserFormDetailsFieldset(this.form))
        form.button(Messages.get("save"), op = UserFormSaveButton(this.form))
    }
}
