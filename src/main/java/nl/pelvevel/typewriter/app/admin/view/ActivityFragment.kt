/*
 * Shows a user's activities in a table with date, username and description columns. The table
 * takes the given observable list as its items, so its rows follow changes to that list.
 */
package nl.pelvevel.typewriter.app.admin.view

import javafx.collections.ObservableList
import javafx.scene.control.TableView
import javafx.scene.layout.Priority
import kotlinx.datetime.Instant
import nl.pelvevel.typewriter.api.Activity
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.formattedPrecisely
import tornadofx.Fragment
import tornadofx.column
import tornadofx.tableview
import tornadofx.toProperty
import tornadofx.vgrow

/**
 * The fragment showing the activity of a user
 */
class ActivityFragment(user: User, activity: ObservableList<Activity>) : Fragment() {
    init {
        title = Messages["activity"]
    }

    override val root: TableView<Activity> = tableview(activity) {
        vgrow = Priority.ALWAYS
        prefWidth = 1000.0
        prefHeight = 700.0
        // Sorted by date, newest first
        sortOrder.add(column<Activity, Instant>(Messages["date"]) { it.value.dateTime.toProperty() }.apply {
            prefWidth = 200.0
            // Reversing the column comparator makes the default ascending sort put later instants
            // first.
            comparator = comparator.reversed()
            cellFormat {
                text = it.formattedPrecisely()
            }
        })
        // Every row shows the username of the fragment's user, not a value read from the activity
        // row.
        column<Activity, String>(Messages["username"]) { user.principal.username.toProperty() }.apply {
            prefWidth = 200.0
        }
        column<Activity, String>(Messages["activity"]) { it.value.description.toProperty() }
        autosize()
    }
}
