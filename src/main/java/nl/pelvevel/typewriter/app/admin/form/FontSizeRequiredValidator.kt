/*
 * Reports an error with the given message when the font size value is null.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.ValidationContext
import tornadofx.ValidationMessage

internal class FontSizeRequiredValidator(
    private val message: String
) : Function2<ValidationContext, Any?, ValidationMessage?> {

  override operator fun invoke(validator: ValidationContext, value: Any?): ValidationMessage? {
    // Returning null means no message, so any non-null font size passes.
    return if (value == null) {
      validator.error(message)
    } else {
      null
    }
  }
}
