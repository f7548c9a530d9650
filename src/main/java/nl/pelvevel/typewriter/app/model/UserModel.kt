/*
 * Builds a form model for one User by composing profile, settings and certificate sub-models and
 * exposing the credentials and principal fields as properties. A null input gives a random id, the
 * User role and sub-models built from null.
 */
package nl.pelvevel.typewriter.app.model

import java.util.UUID

import javafx.beans.property.SimpleListProperty
import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleStringProperty

import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.User

import tornadofx.ViewModel
import tornadofx.asObservable

class UserModel(val input: User? = null) : ViewModel() {
    /**
     * A plain value, not a property: it is set once at construction, and a new user gets a random
     * UUID.
     */
    val id: UUID = input?.id ?: UUID.randomUUID()
    val profile = ProfileModel(input?.profile)
    val settings = SettingsModel(input?.settings)
    val certificate = run {
        val cert = input?.certificate
        // Picks the first of the input's grades whose id equals the certificate's gradeId; it is
        // null when there is no input, no grades or no match.
        val grade = input?.grades?.firstOrNull { it.id == cert?.gradeId }
        CertificateModel(cert, grade)
    }
    val password = SimpleStringProperty(this, "password", input?.password)
    val username = SimpleStringProperty(this, "username", input?.principal?.username)
    val group = SimpleObjectProperty<String>(this, "group", input?.principal?.group)
    val role = SimpleObjectProperty<Role>(this, "role", input?.principal?.role ?: Role.User)
    /**
     * The notes are reversed, so the last input note comes first; with no input the property's
     * value stays null.
     */
    val notes = SimpleListProperty(this, "notes", input?.notes?.reversed()?.toMutableList()?.asObservable())

    /**
     * Creates a new user already placed in the given group; every other field takes the null-input
     * defaults.
     */
    constructor(group: String): this(null) {
        this.group.value = group
    }
}
