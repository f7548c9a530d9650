package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.Role

/** A [User] role has changed. */
@Serializable
data class RoleUpdated(val role: Role) : UserEvent
