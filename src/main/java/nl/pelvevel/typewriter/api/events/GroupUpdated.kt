/*
 * A kotlinx-serializable UserEvent that carries a single group value as a string.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class GroupUpdated(val group: String) : UserEvent
