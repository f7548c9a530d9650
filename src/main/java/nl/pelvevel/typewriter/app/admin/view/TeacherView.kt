/*
 * Shows the groups and users managed from this panel as a tree, with a node of deleted users for
 * admins only, beside an overview of the selected user. The tree's selection feeds derived values
 * (the selected group name, the last selected user, and whether a live user is picked) that enable
 * or disable each toolbar button. Every group or user event from AdminController, and every
 * docking, calls rebuild, which refills the tree and restores expansion and selection. Server work
 * goes through call, which runs it off the UI thread and opens an error window on failure.
 */
package nl.pelvevel.typewriter.app.admin.view

import javafx.beans.property.SimpleObjectProperty
import javafx.scene.control.TreeItem
import javafx.scene.control.TreeView
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.admin.form.CsvForm
import nl.pelvevel.typewriter.app.admin.form.GradeForm
import nl.pelvevel.typewriter.app.admin.form.GroupForm
import nl.pelvevel.typewriter.app.admin.form.MessageForm
import nl.pelvevel.typewriter.app.admin.form.UserForm
import nl.pelvevel.typewriter.app.client.RestClient
import nl.pelvevel.typewriter.app.controller.UserController
import nl.pelvevel.typewriter.app.fragment.ChartFragment
import nl.pelvevel.typewriter.app.fragment.ErrorFragment
import nl.pelvevel.typewriter.app.fragment.UserOverviewFragment
import nl.pelvevel.typewriter.app.frame
import nl.pelvevel.typewriter.app.isAdmin
import nl.pelvevel.typewriter.app.model.CsvModel
import nl.pelvevel.typewriter.app.openDialog
import tornadofx.*

/**
 * The admin panel: the groups and users the current user manages, the overview of the selected
 * user and the admin actions.
 */
class TeacherView : View() {
    // Source of the groups, users and deleted users shown, and of the change events that trigger
    // rebuild.
    private val adminController: AdminController by inject()
    private val userController: UserController by inject()

    // Parent of all group items; expanded from the start and reused across rebuilds, so the parent
    // checks below keep matching it.
    private val groupsItem = TreeItem<Any>(Messages["groups"]).apply { isExpanded = true }
    private val deletedItem = TreeItem<Any>(Messages["deleted"])
    // The hidden root makes groupsItem and deletedItem the top-level nodes.
    private val tree = TreeView<Any>(TreeItem()).apply {
        isShowRoot = false
        // User items show the login name; headers and groups show their string form.
        cellFormat { text = if (it is User) it.principal.username else it.toString() }
    }
    private val selection = tree.selectionModel.selectedItemProperty()
    // A group sits below the groups item; a user below a group, or, deleted, below the deleted item
    private val selectedGroup = selection.stringBinding { if (it?.parent == groupsItem) it.value as String else null }
    // Keeps the last selected user while none is: the overview's tables fail to lay out without items
    private val selectedUser = SimpleObjectProperty<User>().apply { selection.onChange { (it?.value as? User)?.let { user -> value = user } } }
    // True for deleted users too, so chart and activity stay available for them.
    private val userSelected = selection.booleanBinding { it?.value is User }
    // True for no selection, a header, a group or a deleted user; such selections cannot be
    // edited, deleted, messaged, graded or certified.
    private val noUser = selection.booleanBinding { it?.value !is User || it.parent == deletedItem }

    init {
        title = Messages["adminpanel"]
        // Every change rebuilds the tree, so an updated user is selected again as its new value
        adminController.onGroupCreated { rebuild() }
        adminController.onGroupDeleted { rebuild() }
        adminController.onUserCreated { rebuild() }
        adminController.onUserUpdated {
            // The groups and users shown follow what the current user teaches, e.g. after a rename
            if (it == userController.currentUser.value) userController.currentUser.value = it
            rebuild()
        }
        adminController.onUserDeleted { rebuild() }
        adminController.onUserRestored { rebuild() }
    }

    override val root = frame {
        borderpane {
            top {
                vbox {
                    toolbar {
                        button(Messages["action.new.group"]) { action { openInternalWindow(GroupForm()) } }
                        // These buttons are disabled while no group is selected, so
                        // selectedGroup.value is a name whenever they act.
                        button(Messages["action.edit.group"]) { disableWhen(selectedGroup.isNull); action { openInternalWindow(GroupForm(selectedGroup.value)) } }
                        button(Messages["action.new.user"]) { disableWhen(selectedGroup.isNull); action { openInternalWindow(UserForm(selectedGroup.value)) } }
                        button(Messages["action.message.group"]) {
                            disableWhen(selectedGroup.isNull)
                            // Opened as a modal dialog, with the sender, the group name and the
                            // group's members.
                            action { openDialog(MessageForm(userController.currentUser.value, selectedGroup.value, adminController.members(selectedGroup.value))) }
                        }
                        button(Messages["action.export"]) { action { openInternalWindow(CsvForm(adminController.allUsers, CsvModel())) } }
                        button(Messages["action.export.group"]) { disableWhen(selectedGroup.isNull); action { openInternalWindow(CsvForm(adminController.members(selectedGroup.value), CsvModel())) } }
                    }
                    toolbar {
                        button(Messages["action.edit.user"]) { disableWhen(noUser); action { openInternalWindow(UserForm(selectedUser.value)) } }
                        button(Messages["action.delete.user"]) {
                            disableWhen(noUser)
                            action {
                                val user = selectedUser.value
                                // The user is read at the click; the delete runs only if the
                                // dialog is confirmed, and then off the UI thread.
                                confirm(Messages["action.delete.user"], user.principal.username, owner = currentWindow) { call({ adminController.delete(user.id) }) }
                            }
                        }
                        button(Messages["action.restore.user"]) {
                            // Enabled only for an item under the deleted header, which
                            // selectedUser then holds.
                            disableWhen(selection.booleanBinding { it?.parent != deletedItem })
                            action { selectedUser.value.id.let { call({ adminController.restore(it) }) } }
                        }
                        button(Messages["action.message.user"]) { disableWhen(noUser); action { openDialog(MessageForm(userController.currentUser.value, selectedUser.value)) } }
                        button(Messages["action.new.grade"]) { disableWhen(noUser); action { openInternalWindow(GradeForm(selectedUser.value)) } }
                        // The chart gets the selectedUser property itself rather than its current
                        // value.
                        button(Messages["action.chart"]) { disableWhen(userSelected.not()); action { openInternalWindow(ChartFragment(selectedUser)) } }
                        button(Messages["action.activity"]) {
                            disableWhen(userSelected.not())
                            action {
                                val user = selectedUser.value
                                // The activity list is fetched first; the window opens on the UI
                                // thread with it wrapped as an observable list.
                                call({ RestClient.activity(user.id) }) { openInternalWindow(ActivityFragment(user, it.asObservable())) }
                            }
                        }
                        button(Messages["action.certificate"]) {
                            disableWhen(noUser)
                            action {
                                selectedUser.value.id.let { id ->
                                    call({ RestClient.certificate(id) }) { FX.application.hostServices.showDocument(it.toUri().toASCIIString()) }
                                }
                            }
                        }
                    }
                }
            }
            center {
                splitpane {
                    setDividerPositions(0.2)
                    add(tree)
                    // Hidden while no user is selected; it is built once, on the selectedUser
                    // property.
                    add(UserOverviewFragment(this@TeacherView, selectedUser).root.apply { visibleWhen(userSelected) })
                }
            }
        }
    }

    override fun onDock() = rebuild()

    /**
     * Server calls run off the UI thread; a failing call shows its message.
     */
    private fun <T> call(work: () -> T, done: (T) -> Unit = {}) =
        runAsync { work() } ui done fail { openInternalWindow(ErrorFragment(it.message ?: it.toString())) }

    /**
     * Fills the tree from the lists of the admin controller, keeping expanded groups and the
     * selection.
     */
    private fun rebuild() {
        // The value, not the tree item, is kept, because every item is replaced below.
        val selected = selection.value?.value
        val expanded = groupsItem.children.filter { it.isExpanded }.map { it.value }
        groupsItem.children.setAll(adminController.allGroups.map { group ->
            TreeItem<Any>(group).apply {
                // Groups not expanded before, new ones included, start collapsed.
                isExpanded = group in expanded
                // A user goes under the group equal to their principal's group; a user in no
                // listed group is placed under no group.
                children.setAll(adminController.allUsers.filter { it.principal.group == group }.map { TreeItem<Any>(it) })
            }
        })
        deletedItem.children.setAll(adminController.deletedUsers.map { TreeItem<Any>(it) })
        // deletedItem is included only for an admin; with no current user it is left out.
        tree.root.children.setAll(listOfNotNull(groupsItem, deletedItem.takeIf { userController.currentUser.value?.isAdmin() == true }))
        // Candidates for reselection: the headers, groups and deleted users, then the users inside
        // groups; deleted users are absent when deletedItem is.
        val items = tree.root.children.flatMap { listOf(it) + it.children } + groupsItem.children.flatMap { it.children }
        // The first item whose value equals the old selection is selected.
        tree.selectionModel.select(items.find { it.value == selected })
        // Cells keep their old tree item while its value is equal to the new one
        tree.refresh()
    }
}
