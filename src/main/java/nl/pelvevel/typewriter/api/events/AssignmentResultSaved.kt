/*
 * Serializable UserEvent carrying one AssignmentResult, which must itself be serializable.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

import nl.pelvevel.typewriter.api.AssignmentResult

@Serializable
data class AssignmentResultSaved(val assignmentResult: AssignmentResult): UserEvent
