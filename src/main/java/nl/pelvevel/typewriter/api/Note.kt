/*
 * Models a serializable note whose UUID fields are encoded through IdSerializer. Equality and
 * hashing use only the id, while sorting uses time and then creator, so two unequal notes can
 * still compare as zero.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class Note(
    @Serializable(with = IdSerializer::class)
    override val id: UUID,
    val dateTime: Instant,
    @Serializable(with = IdSerializer::class)
    val creatorId: UUID,
    val text: String,
) : DomainEntity, Comparable<Note> {

    /**
     * Ties on dateTime fall back to creatorId; id and text are never compared.
     */
    override fun compareTo(other: Note): Int {
        return compareValuesBy(
            this,
            other,
            Note::dateTime,
            Note::creatorId,
        )
    }

    // Notes are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Note) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    companion object {
        // Gives stored notes without an id a freshly generated one
        fun upcast(json: JsonElement): JsonElement {
            // Arrays, primitives and JSON null pass through unchanged.
            if (json !is JsonObject) return json
            return if (!json.containsKey("id")) {
                // Each call on an id-less object creates a different random id, so repeated
                // upcasts of the same input differ.
                val id = UUID.randomUUID()
                JsonObject(json + ("id" to JsonPrimitive(id.toString())))
            } else {
                json
            }
        }
    }
}
