/*
 * Event describing a newly created user, holding the license, username, password, role and group.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.License
import nl.pelvevel.typewriter.api.Role

/**
 * License and Role must themselves be serializable for this class to compile.
 */
@Serializable
data class UserCreated(val license: License, val username: String, val password: String, val role: Role,
                       val group: String) : UserEvent
