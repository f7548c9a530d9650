/*
 * A serializable user record whose identity is its UUID alone; username, group, role and taught
 * list do not affect equality.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class UserPrincipal(
  @Serializable(with = IdSerializer::class) val id: UUID,
  val username: String,
  val group: String,
  val role: Role,
  val teaches: List<String>
) {
  /**
   * Only id is compared, so two instances with different roles are equal and collapse together in
   * sets and map keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPrincipal) return false

    if (id != other.id) return false

    return true
  }

  override fun hashCode() = id.hashCode()

  override fun toString(): String {
    return "$username ($group)"
  }
}
