/*
 * Builds the credentials section of a user form in a TornadoFX fieldset. The username and password
 * fields come from their own builders, while role and group are required combo boxes bound to the
 * form's user properties.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.isAdmin
import tornadofx.Fieldset
import tornadofx.combobox
import tornadofx.enableWhen
import tornadofx.field
import tornadofx.required

internal class CredentialsFieldset(
    private val form: UserForm
) : (Fieldset) -> Unit {
    override fun invoke(it: Fieldset) {
        it.field(Messages["username"], op = UsernameField(form))
        it.field(Messages["password"], op = PasswordField(form))
        it.field(Messages["permissions"]) {
            // The role choice can be edited only while the observable isAdmin value for the
            // current user is true.
            enableWhen(form.userController.currentUser.isAdmin())
            combobox(
                form.user.role,
                Role.entries
            ) {
                required()
                // cellFormat is a member extension of UIComponent, so the form has to be the dispatch receiver
                with(form) {
                    this@combobox.cellFormat(formatButtonCell = false, formatter = RoleCellFormat)
                }
            }
        }
        it.field(Messages["group"]) {
            // The group choices come from the admin controller's group list.
            combobox(
                form.user.group,
                form.adminController.allGroups
            ) {
                required()
            }
        }
    }
}
