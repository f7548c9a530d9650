/*
 * Serializable user event reporting a message's new mail status; the message UUID is encoded
 * through IdSerializer.
 */
package nl.pelvevel.typewriter.api.events

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer
import nl.pelvevel.typewriter.api.MailStatus

@Serializable
data class MessageMailStatusUpdated(
    @Serializable(with = IdSerializer::class)
    val id: UUID,
    val mailStatus: MailStatus
): UserEvent
