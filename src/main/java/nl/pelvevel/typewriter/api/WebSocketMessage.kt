/*
 * Wraps a payload in a serializable envelope with an id, a kind, a type label and a JSON body; the
 * companion's create overloads derive the label from the reified payload class.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

@Serializable
data class WebSocketMessage(
  @Serializable(with = IdSerializer::class) val id: UUID,
  val kind: String,
  val type: String,
  val body: JsonElement
) {
  companion object {
    inline fun <reified T> create(id: UUID, kind: String, body: T) = WebSocketMessage(
      id = id,
      kind = kind,
      type = T::class.java.simpleName,
      body = json.encodeToJsonElement(body)
    )

    /**
     * A List argument picks this more specific overload, so a List<UserPrincipal> gets the label
     * "UserPrincipal[]" rather than the list class's own name.
     */
    inline fun <reified T> create(id: UUID, kind: String, body: List<T>) = WebSocketMessage(
      id = id,
      kind = kind,
      type = T::class.java.simpleName + "[]",
      body = json.encodeToJsonElement(body)
    )
  }
}
