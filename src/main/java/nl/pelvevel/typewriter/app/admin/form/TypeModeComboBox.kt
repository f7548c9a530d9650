/*
 * Configures the type mode combo box. It adds a required-value check that runs on each change and
 * gives the list cells localized text through TypeModeCellFormat.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.ComboBox

import nl.pelvevel.typewriter.api.TypeMode

import tornadofx.ValidationTrigger
import tornadofx.get
import tornadofx.validator
import tornadofx.viewModelBundle

internal class TypeModeComboBox(
    private val userForm: UserForm
) : Function1<ComboBox<TypeMode>, Unit> {

  override fun invoke(comboBox: ComboBox<TypeMode>) {
    with(comboBox) {
      val message = viewModelBundle["required"]
      // Uses the same "required" bundle message as the font fields, and a null selection gives an
      // error.
      comboBox.validator(ValidationTrigger.OnChange(), TypeModeRequiredValidator(message))
      // cellFormat of the form's UIComponent, leaving the button cell unformatted
      with(userForm) {
        comboBox.cellFormat(formatter = TypeModeCellFormat)
      }
    }
  }
}
