/*
 * Serializable user command that carries a Note and the user's UUID, with the UUID encoded through
 * IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer
import nl.pelvevel.typewriter.api.Note

@Serializable
data class SaveNote(@Serializable(with = IdSerializer::class) override val userId: UUID, val note: Note) :
    UserCommand
