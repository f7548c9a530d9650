/*
 * Serializable command naming only the user to delete, with its UUID encoded through IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class DeleteUser(
    @Serializable(with = IdSerializer::class)
    override val userId: UUID,
) : UserCommand
