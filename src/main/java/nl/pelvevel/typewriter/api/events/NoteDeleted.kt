/*
 * Event for a deleted note; it carries only the note's UUID, which IdSerializer encodes instead of
 * the default.
 */
package nl.pelvevel.typewriter.api.events

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class NoteDeleted(@Serializable(with = IdSerializer::class) val id: UUID) : UserEvent
