/*
 * Serializable user event marking one message, named by its UUID encoded through IdSerializer, as
 * read.
 */
package nl.pelvevel.typewriter.api.events

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class MessageRead(
    @Serializable(with = IdSerializer::class)
    val id: UUID
) : UserEvent
