/*
 * Adds a checkbox, labelled by the photoallowed message, that is bound to the profile's
 * photoAllowed property.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages
import tornadofx.Field
import tornadofx.checkbox

internal class UserFormPhotoAllowedField(private val form: UserForm)
    : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.checkbox(Messages.get("photoallowed"), form.user.profile.photoAllowed)
    }
}
