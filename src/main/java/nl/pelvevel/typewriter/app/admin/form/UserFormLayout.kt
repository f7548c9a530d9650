/*
 * Lays out the whole user form as three fieldsets, credentials, information and settings, each
 * filled by a builder that shares the user form.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.app.Messages

import tornadofx.Form
import tornadofx.fieldset

internal class UserFormLayout(private val userForm: UserForm) : Function1<Form, Unit> {

  override fun invoke(form: Form) {
    with(form) {
      // Keeps the form at least 420 pixels wide. The fieldsets below appear in call order.
      minWidth = 420.0
      fieldset(Messages.get("credentials"), op = CredentialsFieldset(userForm))
      fieldset(Messages.get("information"), op = InformationFieldset(userForm))
      fieldset(Messages.get("settings"), op = SettingsFieldset(userForm))
    }
  }
}
