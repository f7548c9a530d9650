/*
 * Serializable command that pairs one UserEvent with its user; the UUID id is encoded through
 * IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID

import kotlinx.serialization.Serializable

import nl.pelvevel.typewriter.api.IdSerializer
import nl.pelvevel.typewriter.api.events.UserEvent

@Serializable
data class UpdateUser(
    @Serializable(with = IdSerializer::class) override val userId: UUID,
    val event: UserEvent,
) : UserCommand
