/*
 * Holds an assignment's id, name and type; printing shows only its name.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
data class Assignment(
    val id: String,
    val name: String,
    val type: AssignmentType,
) {
    override fun toString(): String = name
}
