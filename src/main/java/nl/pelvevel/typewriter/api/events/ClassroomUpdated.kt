/*
 * Serializable UserEvent data record whose only payload is a classroom string.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class ClassroomUpdated(
    val classroom: String,
) : UserEvent
