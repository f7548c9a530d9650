/*
 * Fills a form field with a date picker that is bound to the user's birth date.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.dateConverter
import nl.pelvevel.typewriter.app.textInputWorkaround

import tornadofx.Field
import tornadofx.datepicker

class BirthDateField(private val form: UserForm) : (Field) -> Unit {

    override operator fun invoke(field: Field) {
        with(field) {
            datepicker(form.user.profile.birthDate) {
                textInputWorkaround(this)
                // The shared converter decides how the picked date is shown and how typed text is
                // parsed.
                converter = dateConverter
            }
        }
    }
}
