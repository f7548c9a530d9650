/*
 * Builds a user overview window as a two-by-two grid of titled panes, each holding a fragment
 * bound to the same user property. The origin component is passed on to the documents, messages
 * and grades fragments.
 */
package nl.pelvevel.typewriter.app.fragment

import javafx.beans.property.Property
import javafx.scene.layout.Priority
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import tornadofx.Fragment
import tornadofx.UIComponent
import tornadofx.gridpane
import tornadofx.gridpaneConstraints
import tornadofx.row
import tornadofx.titledpane

class UserOverviewFragment(origin: UIComponent, user: Property<User>) : Fragment() {
    init {
        title = Messages.get("useroverview")
    }

    override val root = gridpane {
        row {
            titledpane(Messages.get("assignments")) {
                add(AssignmentResultFragment(user))
            }
            titledpane(Messages.get("documents")) {
                add(DocumentResultFragment(origin, user))
            }
        }
        row {
            titledpane(Messages.get("messages")) {
                add(MessageFragment(origin, user, true))
            }
            titledpane(Messages.get("grades")) {
                add(GradeFragment(origin, user))
            }
        }
        // This runs after both rows are built, so every pane placed in the grid grows horizontally
        // and vertically to share the available space.
        children.forEach {
            it.gridpaneConstraints {
                vhGrow = Priority.ALWAYS
            }
        }

    }
}
