/*
 * Serializable user command that carries a font family and an integer size, with the user's UUID
 * encoded through IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class UpdateFont(@Serializable(with = IdSerializer::class) override val userId: UUID, val family: String, val size: Int) : UserCommand
