/*
 * Serializable user event carrying the updated TypeMode, encoded by TypeMode's own serializer.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.TypeMode

@Serializable
data class TypeModeUpdated(val typeMode: TypeMode) : UserEvent
