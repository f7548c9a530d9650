/*
 * Builds the font family combo box inside a form field. Its choices come from
 * FontFamilies.supported, and its selection is bound to the user's font family setting.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.api.FontFamilies

import tornadofx.Field
import tornadofx.ValidationTrigger
import tornadofx.combobox
import tornadofx.get
import tornadofx.validator
import tornadofx.viewModelBundle

internal class FontFamilyField(
    private val userForm: UserForm
) : Function1<Field, Unit> {

  override fun invoke(field: Field) {
    with(field) {
      val comboBox = combobox(userForm.user.settings.fontFamily, FontFamilies.supported)
      val message = viewModelBundle["required"]
      // The value is checked again on each selection change, and an empty selection shows the
      // shared "required" message.
      comboBox.validator(ValidationTrigger.OnChange(), FontFamilyRequiredValidator(message))
    }
  }
}
