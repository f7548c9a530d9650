/*
 * Makes the menu item open the note selected in the given list when chosen, and do nothing when
 * there is no selection.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.ListView
import javafx.scene.control.MenuItem
import nl.pelvevel.typewriter.api.Note
import tornadofx.action

internal class UserFormOpenNoteMenuItem(
        private val listView: ListView<Note>,
        private val form: UserForm
) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        item.action(UserFormOpenNoteMenuAction(listView, form))
    }
}
