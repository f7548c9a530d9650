/*
 * Adds a text input bound to the user's certificate number property to a form field.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.Field
import tornadofx.textfield

internal class CertificateNumberField(
    private val userForm: UserForm
) : Function1<Field, Unit> {

  override fun invoke(field: Field) {
    with(field) {
      textfield(userForm.user.certificate.number)
    }
  }
}
