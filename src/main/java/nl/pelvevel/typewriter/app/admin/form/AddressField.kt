/*
 * Fills a form field with a text field that is bound to the user's profile address.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.Field
import tornadofx.textfield

class AddressField(private val form: UserForm) : (Field) -> Unit {

    override operator fun invoke(field: Field) {
        with(field) {
            textfield(form.user.profile.address)
        }
    }
}
