/*
 * Fills the details fieldset with one labelled field per user property, each built by a class that
 * gets the same form. Labels come from Messages by key, and the order of the calls is the order on
 * screen.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages
import tornadofx.Fieldset
import tornadofx.field

internal class UserFormDetailsFieldset(private val form: UserForm)
    : (Fieldset) -> Unit {
    override fun invoke(fieldset: Fieldset) {
        fieldset.field(Messages.get("fullname"), op = FullNameField(form))
        fieldset.field(Messages.get("email"), op = EmailField(form))
        fieldset.field(Messages.get("birthdate"), op = BirthDateField(form))
        fieldset.field(Messages.get("address"), op = AddressField(form))
        fieldset.field(Messages.get("city"), op = UserFormCityField(form))
        fieldset.field(Messages.get("postalcode"), op = UserFormPostalCodeField(form))
        fieldset.field(Messages.get("phonenumber"), op = UserFormPhoneNumberField(form))
        fieldset.field(Messages.get("classroom"), op = UserFormClassroomField(form))
        // No label here, because the checkbox carries its own text.
        fieldset.field(op = UserFormPhotoAllowedField(form))
    }
}
