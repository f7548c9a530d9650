/*
 * Adds the trimmed username text box of the user form, whose validator rechecks the password and
 * rejects a blank name or a name that another user already has.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages
import tornadofx.Field
import tornadofx.get
import tornadofx.textfield
import tornadofx.trimWhitespace
import tornadofx.validator
import tornadofx.viewModelBundle

internal class UsernameField(private val form: UserForm) : (Field) -> Unit {
    override fun invoke(field: Field) {
        val user = form.user
        field.textfield(user.username) {
            trimWhitespace()
            validator { username ->
                validate(
                    focusFirstError = false,
                    decorateErrors = true,
                    failFast = false,

                    // immediately revalidate password
                    user.password
                )

                when {
                    username.isNullOrBlank() -> error(viewModelBundle["required"])
                    // The edited user's own current name is allowed to stay; when user.input is
                    // null, the comparison is against null and any match in allUsers is an error.
                    username != user.input?.principal?.username &&
                    form.adminController.allUsers.any {
                        it.principal.username == username
                    } -> error(Messages["username.exists"])

                    else -> null
                }
            }
        }
    }
}
