// Stand-in for the course's REST server, which cannot be had here: the users it keeps in memory
// and the commands it applies to them. Written from the client's calls only.
package nl.pelvevel.typewriter.stubs

import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.pelvevel.typewriter.api.Activity
import nl.pelvevel.typewriter.api.MailStatus
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.UserPrincipal
import nl.pelvevel.typewriter.api.commands.Command
import nl.pelvevel.typewriter.api.commands.CreateUser
import nl.pelvevel.typewriter.api.commands.DeleteUser
import nl.pelvevel.typewriter.api.commands.RestoreUser
import nl.pelvevel.typewriter.api.commands.SaveNote
import nl.pelvevel.typewriter.api.commands.UpdateUser
import nl.pelvevel.typewriter.api.events.BirthDateUpdated
import nl.pelvevel.typewriter.api.events.CertificateUpdated
import nl.pelvevel.typewriter.api.events.ClassroomUpdated
import nl.pelvevel.typewriter.api.events.CredentialsUpdated
import nl.pelvevel.typewriter.api.events.DocumentModeUpdated
import nl.pelvevel.typewriter.api.events.EmailUpdated
import nl.pelvevel.typewriter.api.events.FontUpdated
import nl.pelvevel.typewriter.api.events.FullNameUpdated
import nl.pelvevel.typewriter.api.events.GradeReceived
import nl.pelvevel.typewriter.api.events.GroupUpdated
import nl.pelvevel.typewriter.api.events.LicenseUpdated
import nl.pelvevel.typewriter.api.events.LocationUpdated
import nl.pelvevel.typewriter.api.events.MessageReceived
import nl.pelvevel.typewriter.api.events.NoteDeleted
import nl.pelvevel.typewriter.api.events.PhoneNumberUpdated
import nl.pelvevel.typewriter.api.events.PhotoAllowedUpdated
import nl.pelvevel.typewriter.api.events.RoleUpdated
import nl.pelvevel.typewriter.api.events.StandardsUpdated
import nl.pelvevel.typewriter.api.events.StartDateUpdated
import nl.pelvevel.typewriter.api.events.TeachesUpdated
import nl.pelvevel.typewriter.api.events.TypeModeUpdated
import nl.pelvevel.typewriter.api.events.UserEvent
import nl.pelvevel.typewriter.api.json
import nl.pelvevel.typewriter.api.remove
import nl.pelvevel.typewriter.api.replace
import nl.pelvevel.typewriter.api.updateMailStatus

/** An answer other than 2xx, with the short text sent as its body. */
class StubError(val status: Int, message: String) : Exception(message)

/** Users and their activity, in memory; every method is synchronized. */
class UserStore(users: List<User>, deleted: List<User>) {
    private var users: List<User> = users
    private var deleted: List<User> = deleted
    private val activity = mutableMapOf<UUID, List<Activity>>()

    companion object {
        /**
         * Reads a JSON array of stored users, each through [User.upcast]; an entry with
         * `"deleted": true` starts among the deleted users.
         */
        fun load(file: Path): UserStore {
            val stored = json.parseToJsonElement(Files.readString(file)).jsonArray
            val (deleted, users) = stored.partition {
                it.jsonObject["deleted"]?.jsonPrimitive?.booleanOrNull == true
            }
            fun decode(list: List<kotlinx.serialization.json.JsonElement>) =
                list.map { json.decodeFromJsonElement(User.serializer(), User.upcast(it)) }
            return UserStore(decode(users), decode(deleted))
        }
    }

    @Synchronized
    fun login(username: String, password: String): User? =
        users.firstOrNull { it.principal.username == username && it.password == password }

    @Synchronized
    fun active(userId: UUID): User? = users.firstOrNull { it.id == userId }

    /** Active or deleted: the client reads a user back after deleting or restoring it. */
    @Synchronized
    fun get(userId: UUID): User =
        (users + deleted).firstOrNull { it.id == userId } ?: throw StubError(404, "Unknown user $userId")

    /** Admin and employee: everyone; teacher: members and teachers of the groups taught. */
    @Synchronized
    fun managed(by: User): List<User> = visible(users, by)

    @Synchronized
    fun deleted(by: User): List<User> = visible(deleted, by)

    private fun visible(list: List<User>, by: User): List<User> = when (by.principal.role) {
        Role.Admin, Role.Employee -> list
        Role.Teacher -> list.filter { user ->
            user.principal.group in by.principal.teaches || user.principal.teaches.any { it in by.principal.teaches }
        }
        else -> emptyList()
    }

    @Synchronized
    fun record(entry: Activity) {
        activity[entry.userId] = activity[entry.userId].orEmpty() + entry
    }

    @Synchronized
    fun activity(userId: UUID): List<Activity> {
        get(userId)
        return activity[userId].orEmpty()
    }

    @Synchronized
    fun resendMail(userId: UUID, messageId: UUID) {
        val user = get(userId)
        if (user.messagesReceived.none { it.id == messageId }) throw StubError(404, "Unknown message $messageId")
        put(user.copy(messagesReceived = user.messagesReceived.updateMailStatus(messageId, MailStatus.Pending)))
    }

    @Synchronized
    fun apply(command: Command) {
        when (command) {
            is CreateUser -> {
                if ((users + deleted).any { it.id == command.userId }) throw StubError(400, "User ${command.userId} exists")
                checkUsernameFree(command.username, command.userId)
                val principal = UserPrincipal(command.userId, command.username, command.group, command.role, emptyList())
                users = users + User(principal, command.password)
            }
            is DeleteUser -> {
                val user = active(command.userId) ?: throw StubError(404, "Unknown user ${command.userId}")
                users = users.remove(user, User::id)
                deleted = deleted + user
            }
            is RestoreUser -> {
                val user = deleted.firstOrNull { it.id == command.userId }
                    ?: throw StubError(404, "No deleted user ${command.userId}")
                deleted = deleted.remove(user, User::id)
                users = users + user
            }
            is SaveNote -> update(command.userId) { it.copy(notes = it.notes.replace(command.note) { n -> n.id }) }
            is UpdateUser -> update(command.userId) { apply(it, command.event) }
            else -> throw StubError(400, "The stand-in does not apply ${command::class.simpleName}")
        }
    }

    private fun apply(user: User, event: UserEvent): User {
        val principal = user.principal
        val settings = user.settings
        val profile = user.profile
        return when (event) {
            is CredentialsUpdated -> {
                checkUsernameFree(event.username, user.id)
                user.copy(principal = principal.copy(username = event.username), password = event.password)
            }
            is GroupUpdated -> user.copy(principal = principal.copy(group = event.group))
            is RoleUpdated -> user.copy(principal = principal.copy(role = event.role))
            is TeachesUpdated -> user.copy(principal = principal.copy(teaches = event.teaches))
            is LicenseUpdated -> user.copy(license = event.license)
            is StartDateUpdated -> user.copy(settings = settings.copy(startDate = event.startDate))
            is StandardsUpdated -> user.copy(settings = settings.copy(standards = event.standards))
            is DocumentModeUpdated -> user.copy(settings = settings.copy(documentMode = event.documentMode))
            is TypeModeUpdated -> user.copy(settings = settings.copy(typeMode = event.typeMode))
            is FontUpdated -> user.copy(settings = settings.copy(fontFamily = event.fontFamily, fontSize = event.fontSize))
            is FullNameUpdated -> user.copy(profile = profile.copy(fullName = event.fullName))
            is EmailUpdated -> user.copy(profile = profile.copy(email = event.email))
            is BirthDateUpdated -> user.copy(profile = profile.copy(birthDate = event.birthDate))
            is LocationUpdated -> user.copy(
                profile = profile.copy(address = event.address, postalCode = event.postalCode, city = event.city)
            )
            is PhoneNumberUpdated -> user.copy(profile = profile.copy(phoneNumber = event.phoneNumber))
            is ClassroomUpdated -> user.copy(profile = profile.copy(classroom = event.classroom))
            is PhotoAllowedUpdated -> user.copy(profile = profile.copy(photoAllowed = event.photoAllowed))
            is CertificateUpdated -> user.copy(certificate = event.certificate)
            is GradeReceived -> user.copy(grades = user.grades.replace(event.grade) { it.id })
            is MessageReceived -> user.copy(messagesReceived = user.messagesReceived.replace(event.message) { it.id })
            is NoteDeleted -> user.copy(notes = user.notes.filterNot { it.id == event.id })
            else -> throw StubError(400, "The stand-in does not apply ${event::class.simpleName}")
        }
    }

    private fun update(userId: UUID, change: (User) -> User) {
        val user = active(userId) ?: throw StubError(404, "Unknown user $userId")
        put(change(user))
    }

    private fun put(user: User) {
        if (users.any { it.id == user.id }) users = users.replace(user, User::id)
        else deleted = deleted.replace(user, User::id)
    }

    private fun checkUsernameFree(username: String, userId: UUID) {
        if ((users + deleted).any { it.principal.username == username && it.id != userId })
            throw StubError(400, "Username $username exists")
    }
}
