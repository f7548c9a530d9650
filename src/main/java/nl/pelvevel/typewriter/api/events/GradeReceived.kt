/*
 * Serializable user event wrapping one Grade, so Grade needs its own serializer too.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.Grade

@Serializable
data class GradeReceived(
    val grade: Grade
) : UserEvent
