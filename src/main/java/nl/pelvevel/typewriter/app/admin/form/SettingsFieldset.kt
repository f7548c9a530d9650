/*
 * Fills the settings fieldset with labelled fields for font family, font size and type mode. Each
 * field is built by its own builder, and all of them share the same user form.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages

import tornadofx.Fieldset
import tornadofx.field

internal class SettingsFieldset(private val userForm: UserForm) : Function1<Fieldset, Unit> {

  override fun invoke(fieldset: Fieldset) {
    with(fieldset) {
      // Fields appear in the same order as these calls.
      field(Messages.get("fontfamily"), op = FontFamilyField(userForm))
      field(Messages.get("fontsize"), op = FontSizeField(userForm))
      field(Messages.get("typemode"), op = TypeModeField(userForm))
    }
  }
}
