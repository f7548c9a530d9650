/*
 * Serializable user event carrying a full name, which may be null.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class FullNameUpdated(
    val fullName: String?
) : UserEvent
