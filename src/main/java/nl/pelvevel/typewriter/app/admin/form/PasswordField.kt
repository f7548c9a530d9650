/*
 * Adds the password text box of the user form, bound to form.user.password with surrounding
 * whitespace trimmed, and makes it required only while the username in the form has been changed.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.Field
import tornadofx.get
import tornadofx.textfield
import tornadofx.trimWhitespace
import tornadofx.validator
import tornadofx.viewModelBundle

internal class PasswordField(private val form: UserForm) : (Field) -> Unit {
    override fun invoke(field: Field) {
        val user = form.user
        field.textfield(user.password) {
            trimWhitespace()
            validator {
                when {
                    user.isDirty(user.username) && it.isNullOrBlank() ->
                        error(viewModelBundle["required"])
                    else -> null
                }
            }
        }
    }
}
