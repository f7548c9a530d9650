/*
 * Serializable command pairing a user with the message they read; both ids are encoded through
 * IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class ReadMessage(@Serializable(with = IdSerializer::class) override val userId: UUID,
                       @Serializable(with = IdSerializer::class) val messageId: UUID
) : UserCommand
