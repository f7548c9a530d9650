/*
 * Keeps client-side observable lists of managed users, deleted users, groups and activity, and
 * exposes sorted views of them filtered by what the current user teaches. Each change posts a
 * command through RestClient, fetches the affected user back and applies the result on the JavaFX
 * thread via Platform.runLater. The private putUser, deleteUser and restoreUser methods keep the
 * group list in step with the users and notify the registered listeners. refresh empties every
 * list, then reloads managed users in the background, and reloads deleted users too when isAdmin
 * is true.
 */
package nl.pelvevel.typewriter.app.admin.controller

import java.util.UUID
import java.util.function.Predicate

import javafx.application.Platform
import javafx.collections.FXCollections
import javafx.collections.transformation.SortedList

import nl.pelvevel.typewriter.api.Activity
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.commands.Command
import nl.pelvevel.typewriter.api.commands.CreateUser
import nl.pelvevel.typewriter.api.commands.DeleteUser
import nl.pelvevel.typewriter.api.commands.RestoreUser
import nl.pelvevel.typewriter.api.commands.UpdateUser
import nl.pelvevel.typewriter.api.commands.UserCommand
import nl.pelvevel.typewriter.api.events.UserEvent
import nl.pelvevel.typewriter.app.isTeacher
import nl.pelvevel.typewriter.app.teaches
import nl.pelvevel.typewriter.app.client.RestClient
import nl.pelvevel.typewriter.app.controller.UserController

import tornadofx.Controller
import tornadofx.objectBinding

class AdminController : Controller() {
    private val userController: UserController by inject()

    private val groups = FXCollections.observableArrayList<String>()
    private val users = FXCollections.observableArrayList<User>()
    internal val deleted = FXCollections.observableArrayList<User>()
    private val activity = FXCollections.observableArrayList<Activity>()

    /**
     * Unlike the views below, this one ignores the current user and shows every user for whom
     * isTeacher holds.
     */
    val allTeachers: SortedList<User> = users.filtered { it.isTeacher() }.sorted()

    /**
     * The users taught by the current user.
     */
    val allUsers: SortedList<User> = users.filtered { false }.apply {
        // The initial filter that rejects everything is replaced at once by this binding, which
        // rebuilds the predicate whenever currentUser changes. While currentUser is null, the view
        // is empty.
        predicateProperty().bind(userController.currentUser.objectBinding {
            Predicate<User> { user ->
                if (it != null) it.teaches(user) else false
            }
        })
    }.sorted()
    val allGroups: SortedList<String> = groups.filtered { false }.apply {
        predicateProperty().bind(userController.currentUser.objectBinding {
            Predicate<String> { group ->
                if (it != null) it.teaches(group) else false
            }
        })
    }.sorted()
    val deletedUsers: SortedList<User> = deleted.filtered { false }.apply {
        predicateProperty().bind(userController.currentUser.objectBinding {
            Predicate<User> { user ->
                if (it != null) it.teaches(user) else false
            }
        })
    }.sorted()

    /**
     * Searches only users the current user teaches, and falls back to a blocking REST fetch for
     * anyone else.
     */
    fun find(userId: UUID): User = allUsers.find { it.id == userId } ?: RestClient.get(userId)

    private val onUserCreatedListeners = mutableListOf<(User) -> Unit>()
    private val onUserDeletedListeners = mutableListOf<(User) -> Unit>()
    private val onUserRestoredListeners = mutableListOf<(User) -> Unit>()
    private val onUserUpdatedListeners = mutableListOf<(User) -> Unit>()

    private val onGroupCreatedListeners = mutableListOf<(String) -> Unit>()
    private val onGroupDeletedListeners = mutableListOf<(String) -> Unit>()

    fun create(
            userId: UUID,
            userName: String,
            password: String,
            role: Role,
            group: String
    ) {
        // The command is posted before the fetch, so the fetched user reflects the creation. The
        // list update is queued on the FX thread because the lists back UI views.
        RestClient.postCommand(CreateUser(userId, userName, password, role, group))
        val user = RestClient.get(userId)
        Platform.runLater { putUser(user) }
    }

    fun delete(userId: UUID) {
        // Here the user is fetched before the delete command is posted, so the snapshot moved into
        // deleted is the state from before deletion.
        val user = RestClient.get(userId)
        RestClient.postCommand(DeleteUser(userId))
        Platform.runLater { deleteUser(user) }
    }

    fun restore(userId: UUID) {
        RestClient.postCommand(RestoreUser(userId))
        val user = RestClient.get(userId)
        Platform.runLater { restoreUser(user) }
    }

    fun update(userId: UUID, event: UserEvent) {
        update(userId, UpdateUser(userId, event))
    }

    /**
     * A UserCommand carries its own userId, so that id is used for the follow-up fetch.
     */
    fun update(command: UserCommand) = update(command.userId, command)

    fun update(userId: UUID, command: Command) {
        RestClient.postCommand(command)
        val user = RestClient.get(userId)
        Platform.runLater { putUser(user) }
    }

    fun refresh(isAdmin: Boolean) {
        // Clears without notifying any listeners.
        clear()
        // The ui callbacks run on the FX thread. Deleted users are requested only after managed
        // users have loaded, and only for admins.
        runAsync { RestClient.managedUsers() } ui { users ->
            users.forEach { putUser(it) }
            if (isAdmin) runAsync { RestClient.deletedUsers() } ui { deleted.addAll(it) }
        }
    }

    fun clear() {
        users.clear()
        groups.clear()
        deleted.clear()
    }

    fun onUserCreated(function: (User) -> Unit) {
        onUserCreatedListeners.add(function)
    }

    fun onUserDeleted(function: (User) -> Unit) {
        onUserDeletedListeners.add(function)
    }

    fun onUserRestored(function: (User) -> Unit) {
        onUserRestoredListeners.add(function)
    }

    fun onUserUpdated(function: (User) -> Unit) {
        onUserUpdatedListeners.add(function)
    }

    fun onGroupCreated(function: (String) -> Unit) {
        onGroupCreatedListeners.add(function)
    }

    fun onGroupDeleted(function: (String) -> Unit) {
        onGroupDeletedListeners.add(function)
    }

    fun members(group: String) = users.filtered { it.principal.group == group }.sorted()

    fun teachers(group: String) = users.filtered { group in it.principal.teaches }.sorted()

    fun addGroup(group: String) {
        // Duplicate group names are ignored, so the created listeners fire once per new group.
        if (group !in groups) {
            groups.add(group)
            onGroupCreatedListeners.forEach { it(group) }
        }
    }

    private fun deleteGroup(group: String) {
        if (group in groups) {
            groups.remove(group)
            onGroupDeletedListeners.forEach { it(group) }
        }
    }

    private fun putUser(user: User) {
        // Collects the user's own group plus every group they teach, deduplicated, and registers
        // any that are missing before the user is stored.
        user.principal.teaches.plus(user.principal.group).toSet()
                .filterNot { groups.contains(it) }
                .forEach { addGroup(it) }

        // If an equal user is already present, it is replaced and the change counts as an update.
        // Otherwise it counts as a creation. The user is appended at the end of the list, and the
        // sorted views reorder it.
        val removed = users.remove(user)
        users.add(user)
        if (removed) {
            onUserUpdatedListeners.forEach { it(user) }
            // After an update, drops groups that no user still belongs to or teaches. For example,
            // if the last member of group A moves to B, A is deleted.
            groups.filter { group -> users.none { it.principal.group == group || group in it.principal.teaches } }
                    .forEach { deleteGroup(it) }
        } else onUserCreatedListeners.forEach { it(user) }
    }

    private fun deleteUser(user: User) {
        // The user is added to deleted before it leaves users. The same group pruning as in
        // putUser follows.
        deleted.add(user)

        users.remove(user)
        onUserDeletedListeners.forEach { it(user) }

        groups.filter { group -> users.none { it.principal.group == group || group in it.principal.teaches } }
                .forEach { deleteGroup(it) }
    }

    private fun restoreUser(user: User) {
        user.principal.teaches.plus(user.principal.group).toSet()
                .filterNot { groups.contains(it) }
                .forEach { addGroup(it) }
        // New groups are registered before the user is restored, so group-created listeners fire
        // before the restored listeners. No pruning is needed because restoring only adds
        // references.
        deleted.remove(user)
        users.add(user)

        onUserRestoredListeners.forEach { it(user) }
    }
}
