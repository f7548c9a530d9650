/*
 * Adds a text field that is bound to the user's full name and trims whitespace from the text that
 * is entered.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.Field
import tornadofx.textfield
import tornadofx.trimWhitespace

class FullNameField(private val form: UserForm) : (Field) -> Unit {

    override operator fun invoke(field: Field) {
        with(field) {
            textfield(form.user.profile.fullName) {
                trimWhitespace()
            }
        }
    }
}
