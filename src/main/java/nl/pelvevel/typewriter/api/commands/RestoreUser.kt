/*
 * Serializable command carrying only the id of the user to restore, encoded through IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class RestoreUser(@Serializable(with = IdSerializer::class) override val userId: UUID) : UserCommand
