/*
 * Serializable user event wrapping a single DocumentResult as its only payload.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.DocumentResult

@Serializable
data class DocumentResultSaved(val documentResult: DocumentResult): UserEvent
