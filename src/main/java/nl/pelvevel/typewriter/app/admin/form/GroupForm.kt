/*
 * A JavaFX dialog for creating or editing a group. It lets the user rename the group, choose which
 * teachers teach it, and apply a start date, standards and role to all its members. A non-blank
 * constructor name means the group exists, so its members and current teachers are loaded from
 * AdminController. Those members also supply the starting values of the three settings. Each of
 * the four forms has its own save button, enabled only when its edit would change something. Each
 * save sends one AdminController.update per affected user on a background task, and only the first
 * form's save closes the dialog.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleStringProperty
import javafx.collections.FXCollections
import javafx.collections.ObservableList
import javafx.scene.layout.VBox
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.Standards
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.events.GroupUpdated
import nl.pelvevel.typewriter.api.events.RoleUpdated
import nl.pelvevel.typewriter.api.events.StandardsUpdated
import nl.pelvevel.typewriter.api.events.StartDateUpdated
import nl.pelvevel.typewriter.api.events.TeachesUpdated
import nl.pelvevel.typewriter.api.today
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.dateConverter
import nl.pelvevel.typewriter.app.textInputWorkaround
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import org.controlsfx.control.ListSelectionView
import tornadofx.*

class GroupForm(name: String = "") : Fragment() {
    private val adminController: AdminController by inject()
    override val root: VBox

    // A blank or whitespace-only name means a new group, so members and teachers start as empty
    // lists and nothing is loaded.
    private val existingGroup = ! name.isBlank()
    private val members: ObservableList<User> = if (existingGroup) adminController.members(name) else FXCollections.observableArrayList()
    private val teachers: ObservableList<User> = if (existingGroup) adminController.teachers(name) else FXCollections.observableArrayList()
    // Holds the edited name, while the constructor's `name` keeps the original, so the save can
    // detect a rename by comparing the two.
    val nameProperty = SimpleStringProperty(this, "name",  name)
    // Plain lists: ListSelectionView edits them by index, which SortedFilteredList does not take.
    val newTeachers = FXCollections.observableArrayList(teachers)

    // Only teachers from the staff groups or from this group itself can be selected
    val availableTeachers = FXCollections.observableArrayList((adminController.allTeachers - teachers.toSet()).filter { listOf("BA&T", "Personeel", name).contains(it.principal.group) })

    // Earliest start date among members, or today when there are no members.
    private val minStartDate = members.minOfOrNull { it.settings.startDate } ?: today()
    // Majority vote: members with standards A, A, B give A. On a tie the value met first among
    // members wins, since groupBy keeps encounter order and maxByOrNull returns the first maximum.
    // With no members it falls back to Standards.default.
    private val mostCommonStandards = members.groupBy { it.settings.standards }.map { it.key to it.value.size }.maxByOrNull { it.second }?.first ?: Standards.default
    // Same majority rule for the members' role, falling back to Role.User.
    private val mostCommonRole = members.groupBy { it.principal.role }.map { it.key to it.value.size }.maxByOrNull { it.second }?.first ?: Role.User
    val standardsProperty = SimpleObjectProperty(this, "standards", mostCommonStandards)
    val startDateProperty = SimpleObjectProperty(this, "startDate", minStartDate.toJavaLocalDate())
    val roleProperty = SimpleObjectProperty(this, "role", mostCommonRole)

    init {
        // The window title follows the name field as it is typed.
        titleProperty.bind(nameProperty)
        root = vbox {
            form {
                fieldset(Messages.get("information")) {
                    field(Messages.get("name")) {
                        textfield(nameProperty)
                    }
                    field(Messages.get("teachers")) {
                        // Moving a user between sides edits availableTeachers and newTeachers in
                        // place, so newTeachers always holds the current selection read by the
                        // save.
                        val view = ListSelectionView<User>().apply {
                            setSourceItems(availableTeachers)
                            setTargetItems(newTeachers)
                        }
                        add(view)
                    }
                }
                button(Messages.get("save")) {
                    // Enabled when the name is non-blank and either differs from the original or
                    // the teacher list differs. The list comparison is by element and position.
                    enableWhen(
                        nameProperty.booleanBinding(teachers, newTeachers) { it != null && it.isNotBlank() && (it != name || teachers != newTeachers) }
                    )
                    action {
                        // Read on the UI thread before the background task starts, so the whole
                        // save uses one name.
                        val newGroup = nameProperty.value
                        runAsyncWithProgress {
                            // Compared as sets, so only membership counts when deciding which
                            // teachers were added or removed.
                            val oldSet = teachers.toSet()
                            val newSet = newTeachers.toSet()
                            if (oldSet != newSet) {
                                val teachersAdded = newSet.minus(oldSet)
                                val teachersRemoved = oldSet.minus(newSet)
                                // Removed teachers lose the old name; added ones get the new name.
                                teachersRemoved.forEach { adminController.update(it.id, TeachesUpdated(it.principal.teaches - name)) }
                                teachersAdded.forEach { adminController.update(it.id, TeachesUpdated(it.principal.teaches + newGroup)) }
                            }
                            // On a rename, every member is moved to the new group. Then each
                            // selected teacher's teaches set has the old name swapped for the new
                            // one, e.g. {X, Old} renamed to New gives {X, New}.
                            if (name != newGroup) {
                                members.toSet().forEach {
                                    adminController.update(it.id, GroupUpdated(newGroup!!))
                                }
                                newSet.forEach {
                                    val teaches = it.principal.teaches - name + newGroup
                                    // An update is sent only when the computed set differs from
                                    // the teaches value loaded with the user.
                                    if (it.principal.teaches != teaches) {
                                        adminController.update(it.id, TeachesUpdated(teaches))
                                    }
                                }
                            }
                        }  ui {
                            // Runs on the FX thread after all background updates have finished, so
                            // a new group is added only after its teachers are updated.
                            if (! existingGroup) {
                                adminController.addGroup(newGroup)
                            }
                            // Only this save closes the dialog; the other three forms leave it
                            // open.
                            close()
                        }
                    }
                }
            }
            separator()
            form {
                fieldset {
                    field(Messages.get("startdate")) {
                        datepicker(startDateProperty) {
                            textInputWorkaround(this)
                            converter = dateConverter
                        }
                    }
                }
                button(Messages.get("save")) {
                    // Enabled when the chosen value differs for at least one member
                    enableWhen(
                        startDateProperty.booleanBinding(members) {
                            // The picker holds a java.time date, so it is converted before
                            // comparing with each member's kotlinx start date.
                            it != null && members.any { u -> u.settings.startDate != it.toKotlinLocalDate() }
                        }
                    )
                    action {
                        runAsyncWithProgress {
                            // toSet drops duplicate members, so each user gets at most one
                            // StartDateUpdated, and only if their date differs.
                            members.toSet().forEach {
                                val value = startDateProperty.value.toKotlinLocalDate()
                                if (it.settings.startDate != value) {
                                    adminController.update(it.id, StartDateUpdated(value))
                                }
                            }
                        }
                    }
                }
            }
            separator()
            form {
                fieldset {
                    field(Messages.get("standards")) {
                        // Labels come from Messages keyed by the lowercased enum name, so
                        // Role.User is shown using the key "user".
                        combobox(standardsProperty, Standards.entries) {
                            cellFormat {
                                text = Messages.get(it.name.lowercase())
                            }
                        }
                    }
                }
                button(Messages.get("save")) {
                    enableWhen(
                        standardsProperty.booleanBinding(members) {
                            it != null && members.any { u -> u.settings.standards != it }
                        }
                    )
                    action {
                        runAsyncWithProgress {
                            // Sends StandardsUpdated only to members whose standards differ from
                            // the chosen one.
                            members.toSet().forEach {
                                val value = standardsProperty.value
                                if (it.settings.standards != value) {
                                    adminController.update(it.id, StandardsUpdated(value!!))
                                }
                            }
                        }
                    }
                }
            }
            separator()
            form {
                fieldset {
                    field(Messages.get("permissions")) {
                        combobox(roleProperty, Role.entries) {
                            cellFormat {
                                text = Messages.get(it.name.lowercase())
                            }
                        }
                    }
                }
                button(Messages.get("save")) {
                    enableWhen(
                        roleProperty.booleanBinding(members) {
                            it != null && members.any { u -> u.principal.role != it }
                        }
                    )
                    action {
                        runAsyncWithProgress {
                            // Sends RoleUpdated only to members whose role differs from the chosen
                            // one, so members already holding it get no event.
                            members.toSet().forEach {
                                val value = roleProperty.value
                                if (it.principal.role != value) {
                                    adminController.update(it.id, RoleUpdated(value!!))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
