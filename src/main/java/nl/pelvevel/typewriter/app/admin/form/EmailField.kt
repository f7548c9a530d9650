/*
 * Adds a text field bound to the user's email, with surrounding whitespace trimmed. The field is
 * validated as a semicolon-separated list of addresses, and every address that fails the check is
 * reported on its own line.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.form.validator.EmailValidator

import tornadofx.Field
import tornadofx.textfield
import tornadofx.trimWhitespace
import tornadofx.validator

class EmailField(private val form: UserForm) : (Field) -> Unit {

    override operator fun invoke(field: Field) {
        val emailValidator = EmailValidator.getInstance()

        with(field) {
            textfield(form.user.profile.email) {
                trimWhitespace()
                validator {
                    // Each entry is trimmed and empty entries are dropped, so "x; ;" is checked
                    // only as "x". A null text gives null and passes.
                    val invalidAddresses = it?.split(";")?.map { it.trim() }?.filterNot { it.isEmpty() }?.filter { !emailValidator.isValid(it) }
                    when {
                        invalidAddresses.isNullOrEmpty() -> null
                        else -> error(Messages.get("email.invalid") + invalidAddresses?.joinToString(separator = "\n", prefix = "\n"))
                    }
                }
            }
        }
    }
}
