/*
 * Serializable group: name, chat and exam switches, optional meeting room.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
data class Group(
    val name: String,
    val chatEnabled: Boolean,
    val examEnabled: Boolean,
    val meetRoom: MeetRoom?
)
