/*
 * Serializable command that saves an AssignmentResult for a user; only the user id is encoded
 * through IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.AssignmentResult
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class SaveAssignmentResult(@Serializable(with = IdSerializer::class) override val userId: UUID,
                                val assignmentResult: AssignmentResult) : UserCommand
