/*
 * Lists the grades of the user currently held in the property as a table, sorted by date with the
 * newest first. The table items follow the property through a binding, and each rebinding forces a
 * refresh. Double-clicking a row opens a GradeForm for that user and grade as an internal window
 * over the origin component's root.
 */
package nl.pelvevel.typewriter.app.fragment

import javafx.beans.InvalidationListener
import javafx.beans.property.Property
import javafx.scene.control.TableColumn
import nl.pelvevel.typewriter.api.Grade
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.form.GradeForm
import nl.pelvevel.typewriter.app.formatted
import tornadofx.*

class GradeFragment(origin: UIComponent, user: Property<User>) : Fragment() {
    init {
        title = Messages["grades"]
    }

    override val root = tableview<Grade> {
        // A null user or a null grade list yields null items, which leaves the table empty.
        itemsProperty().bind(user.objectBinding { it?.grades?.asObservable() })
        // Grades are equal by id, so rows keep showing an edited grade until refreshed
        itemsProperty().addListener(InvalidationListener { refresh() })
        column(Messages["name"]) { it.value.name.toProperty() }
        val col = column(Messages["date"]) { it.value.date.toProperty() }
        sortOrder.add(col)
        col.sortType = TableColumn.SortType.DESCENDING
        col.cellFormat { text = it.formatted() }
        column(Messages["cpm"]) { it.value.charactersPerMinute.toProperty() }.cellFormat { text = "${it.toInt()} p/m" }
        // toInt truncates, so an accuracy of 87.9 shows as 87 %.
        column(Messages["percentcorrect"]) { it.value.accuracy.toProperty() }.cellFormat { text = "${it.toInt()} %" }
        column(Messages["report"]) { it.value.report.toProperty() }
        column(Messages["letter"]) { it.value.letter.toProperty() }
        column(Messages["memo"]) { it.value.memo.toProperty() }

        onDoubleClick {
            selectedItem?.also {
                openInternalWindow(GradeForm(user.value, it), owner = origin.root)
            }
        }
    }
}
