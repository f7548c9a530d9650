/*
 * Serializable command carrying the credentials, role and group for one new user.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer
import nl.pelvevel.typewriter.api.Role

@Serializable
data class CreateUser(
    @Serializable(with = IdSerializer::class)
    override val userId: UUID,
    val username: String,
    val password: String,
    val role: Role,
    val group: String,
) : UserCommand
