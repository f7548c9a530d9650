/*
 * Serializable command that turns chat on or off for a name, with no userId.
 */
package nl.pelvevel.typewriter.api.commands

import kotlinx.serialization.Serializable

@Serializable
data class SetChatEnabled(val name: String, val enabled: Boolean) :
    Command
