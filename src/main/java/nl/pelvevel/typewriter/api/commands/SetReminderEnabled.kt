/*
 * Serializable command that carries a reminder's name and whether it should be enabled.
 */
package nl.pelvevel.typewriter.api.commands

import kotlinx.serialization.Serializable

@Serializable
data class SetReminderEnabled(val name: String, val enabled: Boolean) : Command
