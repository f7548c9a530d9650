/*
 * Sets a list cell's text to the localized message whose key is the type mode's lower-cased name.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.ListCell

import nl.pelvevel.typewriter.api.TypeMode
import nl.pelvevel.typewriter.app.Messages

internal object TypeModeCellFormat : Function2<ListCell<TypeMode>, TypeMode, Unit> {

  override fun invoke(cell: ListCell<TypeMode>, value: TypeMode) {
    // For example, a constant named ABC looks up the key "abc".
    cell.text = Messages.get(value.name.lowercase())
  }
}
