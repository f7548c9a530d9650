/*
 * Serializable meeting room record holding its name, enabled flag and two URLs.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
data class MeetRoom(
    val roomName: String,
    val enabled: Boolean,
    val joinUrl: String,
    val moderatorUrl: String
)
