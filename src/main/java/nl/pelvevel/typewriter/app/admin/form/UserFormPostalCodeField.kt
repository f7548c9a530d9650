/*
 * Adds a text field bound to the postal code in the user's profile.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.Field
import tornadofx.textfield

internal class UserFormPostalCodeField(private val form: UserForm)
    : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.textfield(form.user.profile.postalCode)
    }
}
