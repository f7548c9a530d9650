/*
 * A serializable group of member and teacher users that sorts by name.
 */
package nl.pelvevel.typewriter.api.query

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.User

@Serializable
data class QGroup(val name: String,
                  val members: List<User>,
                  val teachers: List<User>) : Comparable<QGroup> {
    /**
     * Equal names compare as zero even when the user lists, and so equals, differ.
     */
    override fun compareTo(other: QGroup): Int =
    compareValues(this.name, other.name)
}
