/*
 * Adds a combo box that offers every TypeMode constant and is bound to the user's type mode
 * setting.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.api.TypeMode

import tornadofx.Field
import tornadofx.combobox

internal class TypeModeField(
    private val userForm: UserForm
) : Function1<Field, Unit> {

  override fun invoke(field: Field) {
    with(field) {
      // The third argument runs on the new combo box, so validation and cell text are set up in
      // TypeModeComboBox.
      combobox(userForm.user.settings.typeMode, TypeMode.entries, TypeModeComboBox(userForm))
    }
  }
}
