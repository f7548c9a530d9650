/*
 * Shows the chosen user's assignment results in a table, newest first, and rebuilds the rows
 * whenever the user property changes. Each result becomes one row, and the accuracy and speed
 * columns are rounded to whole numbers.
 */
package nl.pelvevel.typewriter.app.fragment

import javafx.beans.property.Property
import javafx.scene.control.TableView
import nl.pelvevel.typewriter.api.AssignmentResult
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.assignment
import nl.pelvevel.typewriter.app.formatted
import tornadofx.Fragment
import tornadofx.asObservable
import tornadofx.column
import tornadofx.objectBinding
import tornadofx.tableview
import tornadofx.toProperty
import kotlin.comparisons.compareByDescending
import kotlin.math.roundToInt

class AssignmentResultFragment(user: Property<User>) : Fragment() {

    init {
        title = Messages["results"]
    }

    override val root: TableView<AssignmentResult> = tableview<AssignmentResult> {

        // A null user or null result list makes the binding yield null, so the table shows no
        // rows.
        itemsProperty().bind(user.objectBinding {
            it?.assignmentResults?.asObservable()?.sorted(compareByDescending(AssignmentResult::dateTime))
        })

        // If assignment() finds nothing, the name is null and the cell stays empty.
        column(Messages["name"]) { it.value.assignment()?.name.toProperty() }

        column(Messages["date"]) { it.value.dateTime.toProperty() }.cellFormat {
            text = it.formatted()
        }

        column(Messages["accuracy"]) { it.value.accuracy.toProperty() }.cellFormat {
            // roundToInt rounds ties upward, so 97.5 shows as "98 %".
            text = "${it.toDouble().roundToInt()} %"
        }

        column(Messages["cpm"]) { it.value.charactersPerMinute.toProperty() }.cellFormat {
            text = "${it.toDouble().roundToInt()} p/m"
        }

        column(Messages["errors"]) { it.value.errors.toProperty() }
    }
}
