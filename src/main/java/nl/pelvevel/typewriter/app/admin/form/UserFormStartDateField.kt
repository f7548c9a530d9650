/*
 * Adds a required date picker bound to the user's settings start date, using the shared date
 * converter and the text input workaround.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.dateConverter
import nl.pelvevel.typewriter.app.textInputWorkaround
import tornadofx.Field
import tornadofx.datepicker
import tornadofx.required

internal class UserFormStartDateField(
    private val form: UserForm
) : (Field) -> Unit {
    override fun invoke(it: Field) {
        it.datepicker(form.user.settings.startDate) {
            textInputWorkaround(this)
            converter = dateConverter
            required()
        }
    }
}
