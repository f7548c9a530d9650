/*
 * Serializable user event carrying a set of document types, so any repeated type is stored once.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.DocumentType

@Serializable
data class DocumentModeUpdated(val documentMode: Set<DocumentType>) : UserEvent
