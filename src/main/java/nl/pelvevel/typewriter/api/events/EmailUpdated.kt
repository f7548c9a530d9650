/*
 * Serializable user event carrying an email string; the class applies no format check.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class EmailUpdated(val email: String) : UserEvent
