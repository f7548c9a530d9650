/*
 * Stores a user's list of document results under one id for kotlinx serialization, and upgrades
 * older JSON before it is decoded.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

@Serializable
data class DocumentResultRevisions(
    @Serializable(with = IdSerializer::class)
    override val id: UUID,
    @Serializable(with = IdSerializer::class)
    val userId: UUID,
    val revisions: List<DocumentResult> = emptyList(),
) : DomainEntity
{
    companion object
    {
        fun upcast(json: JsonElement): JsonElement
        {
            // Only the revisions array is rewritten, with each element passed through
            // DocumentResult.upcast; other keys keep their values, and an object without revisions
            // comes back unchanged.
            val map = json.jsonObject.mapValues { (key, value) ->
                when (key)
                {
                    "revisions" -> value.jsonArray.map { v -> DocumentResult.upcast(v) }.let(::JsonArray)
                    else -> value
                }
            }

            return JsonObject(map)
        }
    }
}
