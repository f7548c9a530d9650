/*
 * Shows a Standards value in a list cell as the Messages text for its lowercased name, so a name
 * FOO looks up "foo".
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.ListCell
import nl.pelvevel.typewriter.api.Standards
import nl.pelvevel.typewriter.app.Messages

internal object StandardCellFormat : (ListCell<Standards>, Standards) -> Unit {
    override fun invoke(cell: ListCell<Standards>, data: Standards) {
        cell.text = data.name.lowercase().let {
            Messages[it]
        }
    }
}
