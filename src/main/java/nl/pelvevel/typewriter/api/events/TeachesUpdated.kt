/*
 * Serializable user event carrying the updated teaches values as a list of strings.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class TeachesUpdated(val teaches: List<String>) : UserEvent
