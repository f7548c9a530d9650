/*
 * User event that delivers a received message in full, not just its id.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.Message

@Serializable
data class MessageReceived(
    val message: Message
) : UserEvent
