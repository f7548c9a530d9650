/*
 * Holds one user's stored data: principal, password, settings, profile, optional license and
 * certificate, and lists of notes, results, received messages and grades. Defaults let a user be
 * built from a principal and password alone. Equality and hashing use only the principal's id,
 * while ordering goes by group, then username, then id. The companion rewrites raw JSON user
 * objects through each nested type's own upcast and drops notes with blank text.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * The default settings call today() each time a User is built without settings.
 */
@Serializable
data class User(
    val principal: UserPrincipal,
    val password: String,
    val settings: Settings = Settings(
        today(), Standards.default, Settings.defaultDocumentMode,
        TypeMode.default, FontFamilies.default, FontSizes.default
    ),
    val profile: Profile =
        Profile("", "", null, "", "", "", ""),
    val license: License? = null,
    val certificate: Certificate? = null,

    val notes: List<Note> = emptyList(),
    val assignmentResults: List<AssignmentResult> = emptyList(),
    val documentResults: List<DocumentResult> = emptyList(),
    val messagesReceived: List<Message> = emptyList(),
    val grades: List<Grade> = emptyList()
) : DomainEntity, Comparable<User> {

    override val id: UUID
        get() = principal.id

    fun withoutDraftMessages(): User =
        copy(messagesReceived = messagesReceived.filterNot { it.draft })

    /**
     * Id breaks ties, so two distinct users sharing group and username never compare as zero.
     */
    override fun compareTo(other: User) =
        compareValuesBy(
            this, other,
            { it.principal.group },
            { it.principal.username },
            User::id
        )

    /**
     * Two Users with the same id but different data are equal, so a copy() result equals its
     * source.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode() = id.hashCode()
    override fun toString() = principal.toString()

    companion object {

        // Only a null fullName falls back to the username.
        fun getDisplayName(user: User): String = user.profile.fullName ?: user.principal.username

        // The grade that the user's certificate refers to, if any.
        fun getCertificateGrade(user: User): Grade? = user.grades.firstOrNull { it.id == user.certificate?.gradeId }

        // Throws if the input is not an object or a listed key is not an array; absent keys stay
        // absent, and notes are filtered before being upcast.
        fun upcast(json: JsonElement): JsonElement =
            JsonObject(json.jsonObject.mapValues { (k, v) ->
                when (k) {

                    "notes" ->
                        JsonArray(withoutBlankNotes(v.jsonArray).map(Note.Companion::upcast))
                    "documentResults" ->
                        JsonArray(v.jsonArray.map(DocumentResult.Companion::upcast))
                    "messagesReceived" ->
                        JsonArray(v.jsonArray.map(Message.Companion::upcast))

                    // Objects.
                    "settings" ->
                        Settings.upcast(v.jsonObject)

                    // Fallback.
                    else ->
                        v
                }
            })

        // Drops only object notes whose "text" is a primitive with null or blank content. For
        // example, {"text":"  "} is dropped, while {"text":"hi"} and a note with no text key are
        // kept.
        private fun withoutBlankNotes(notes: JsonArray): List<JsonElement> =
            notes.filterNot { note ->
                note is JsonObject && note["text"]?.let { text ->
                    text is JsonPrimitive && text.contentOrNull.isNullOrBlank()
                } == true
            }
    }
}
