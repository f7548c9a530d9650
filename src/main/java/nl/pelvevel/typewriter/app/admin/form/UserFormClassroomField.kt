/*
 * Adds a text field bound to the classroom in the form user's profile.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.Field
import tornadofx.textfield

internal class UserFormClassroomField(private val form: UserForm)
    : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.textfield(form.user.profile.classroom)
    }
}
