package nl.pelvevel.typewriter.api.query

import java.util.UUID
import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.Group
import nl.pelvevel.typewriter.api.IdSerializer
import nl.pelvevel.typewriter.api.MeetRoom
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.UserPrincipal
import nl.pelvevel.typewriter.api.isTeacher

@Serializable
data class QPrincipal(
	@Serializable(with= IdSerializer::class) val id: UUID,
	val username: String,
	val group: String,
	val role: Role,
	val teaches: List<String>,
	val chatEnabled: Boolean,
	val examEnabled: Boolean,
	val meetRoom: MeetRoom?
): Comparable<QPrincipal> {

	/**
	 * Chat, exam and room settings come from the group, and the room is filtered by the
	 * principal's role.
	 */
	constructor(principal: UserPrincipal, group: Group): this(
		id = principal.id,
		username = principal.username,
		group = principal.group,
		role = principal.role,
		teaches = principal.teaches,
		chatEnabled = group.chatEnabled,
		examEnabled = group.examEnabled,
		meetRoom = group.meetRoom?.let{ it.filter(principal.role) }
	)

	// QPrincipal sorted by group and username
	override fun compareTo(other: QPrincipal): Int = compareValuesBy(this, other, QPrincipal::group, QPrincipal::username)

	override fun toString() = "$username ($group)"
}

/**
 * A disabled room yields null. An enabled room is kept whole only for teachers; other roles get a
 * copy with an empty moderator url.
 */
private fun MeetRoom.filter(role: Role): MeetRoom? = if (this.enabled && role.isTeacher()) { this } else if (this.enabled) { this.copy(moderatorUrl="") } else { null }
