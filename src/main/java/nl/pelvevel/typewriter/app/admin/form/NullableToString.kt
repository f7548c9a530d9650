/*
 * Converts a value to its string form, keeping null as null.
 */
package nl.pelvevel.typewriter.app.admin.form

internal object NullableToString : Function1<Any?, String?> {

  override fun invoke(value: Any?): String? {
    // A null value gives null, not the text "null".
    return value?.toString()
  }
}
