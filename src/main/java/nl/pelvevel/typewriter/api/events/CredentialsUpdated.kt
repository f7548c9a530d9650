/*
 * Serializable UserEvent data record carrying a username and a password as strings.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class CredentialsUpdated(
    val username: String,
    val password: String,
) : UserEvent
