/*
 * Event carrying the whole saved Note, serialized as a UserEvent through kotlinx.serialization.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.Note

@Serializable
data class NoteSaved(val note: Note) : UserEvent
