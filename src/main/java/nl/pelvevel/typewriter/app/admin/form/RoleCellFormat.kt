/*
 * Labels a role's list cell with the Messages text keyed by the role's lowercased name, so Teacher
 * looks up teacher.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.ListCell

import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.app.Messages

internal object RoleCellFormat : Function2<ListCell<Role>, Role, Unit> {

  override fun invoke(cell: ListCell<Role>, value: Role) {
    cell.text = Messages[value.name.lowercase()]
  }
}
