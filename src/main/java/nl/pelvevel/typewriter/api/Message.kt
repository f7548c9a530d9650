/*
 * Represents one mail message as a serializable, sortable entity, and its companion rewrites older
 * JSON into the current field layout. Sorting uses dateTime and then id, while equals and hashCode
 * look only at id. So two copies that differ in read or status flags still count as the same
 * message.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class Message(
    @Serializable(with = IdSerializer::class)
    override val id: Id,

    val dateTime: Instant,

    @Serializable(with = IdSerializer::class)
    val senderId: RecipientId,

    val sender: String,

    val subject: String,

    val content: TextContent,

    val read: Boolean,

    val mailStatus: MailStatus,

    val draft: Boolean = false

) : DomainEntity, Comparable<Message>
{
    override fun compareTo(other: Message): Int {
        // Orders by dateTime first and breaks ties by id, so messages with equal timestamps still
        // get a fixed order.
        return compareValuesBy(this, other, { it.dateTime }, { it.id })
    }

    // Identity is determined by id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false
        return id == other.id
    }

    /**
     * Matches equals, so hash-based sets and maps keep one entry per id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        /**
         * Converts an older JSON form of a message: adds a missing senderId and
         * turns a plain "text" field into a text content object.
         */
        fun upcast(json: JsonElement) : JsonElement {
            val jsonObject = json.jsonObject
            // When both fields are present, the object is already in the current form and is
            // returned unchanged.
            return if (jsonObject.containsKey("senderId") && jsonObject.containsKey("content"))
                json
            else {
                val map = jsonObject.toMutableMap()
                if (!map.containsKey("senderId"))
                    map["senderId"] = JsonPrimitive("00000000-0000-0000-0000-000000000000")
                if (map.containsKey("text"))
                    // Removes "text" and wraps its string value in a nested content object of type
                    // text and subtype plain, replacing any existing content entry.
                    map.remove("text")?.jsonPrimitive?.string?.let {
                        map["content"] = JsonObject(mapOf(
                            "type" to JsonPrimitive("text"),
                            "subtype" to JsonPrimitive("plain"),
                            "content" to JsonPrimitive(it)
                        ))
                    }
                JsonObject(map)
            }
        }
    }
}
