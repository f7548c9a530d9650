/*
 * Holds one serializable document result, tied to a collection and ordered by time. The companion
 * upcast rewrites older JSON, which lacked collectionId, into the current shape before decoding.
 * Equality and hashing use only id, while sorting uses dateTime first.
 */
package nl.pelvevel.typewriter.api

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class DocumentResult(
    @Serializable(with = IdSerializer::class)
    override val id: UUID,
    @Serializable(with = IdSerializer::class)
    val collectionId: UUID,
    val dateTime: Instant,
    val document: String,
    val state: DocumentState = DocumentState.Started,
    val content: TextContent = TextContent.EMPTY
) : DomainEntity, Comparable<DocumentResult> {
    companion object {
        // Migrates JSON without a collectionId: the old id becomes the collectionId and
        // a new id is derived from the old id plus the epoch seconds of dateTime.
        fun upcast(json: JsonElement): JsonElement =
            json.jsonObject.let {
                // Objects that already have collectionId pass through unchanged, so upcasting
                // twice is harmless.
                if (it.containsKey("collectionId")) return@let json
                val id = UUID.fromString(it.getValue("id").jsonPrimitive.string)
                // A missing id or dateTime key makes getValue throw, and a dateTime without an
                // offset makes the parse fail.
                val dateTime = OffsetDateTime.parse(it.getValue("dateTime").jsonPrimitive.string)
                // For example, dateTime 1970-01-01T00:01:00Z adds 60 to the low bits of the old
                // id. The new entries replace the old id key in the merged map.
                JsonObject(
                    it + mapOf(
                        "id" to JsonPrimitive(
                            UUID(
                                id.mostSignificantBits,
                                id.leastSignificantBits + dateTime.toEpochSecond()
                            ).toString()
                        ),
                        "collectionId" to JsonPrimitive(id.toString())
                    )
                )
            }
    }

    /**
     * Results at the same instant are ordered by id.
     */
    override fun compareTo(other: DocumentResult): Int =
        compareValuesBy(this, other, DocumentResult::dateTime, DocumentResult::id)

    /**
     * Two results with the same id are equal even if their state or content differ, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentResult) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
