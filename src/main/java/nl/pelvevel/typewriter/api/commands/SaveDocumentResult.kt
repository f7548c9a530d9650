/*
 * Serializable user command that pairs a DocumentResult with the user's UUID, which
 * kotlinx.serialization encodes through IdSerializer.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.DocumentResult
import nl.pelvevel.typewriter.api.IdSerializer

@Serializable
data class SaveDocumentResult(@Serializable(with = IdSerializer::class) override val userId: UUID, val documentResult: DocumentResult) :
    UserCommand
