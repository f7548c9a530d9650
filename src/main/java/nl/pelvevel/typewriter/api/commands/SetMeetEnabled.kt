/*
 * A serializable Command whose equality and hash come from its name and enabled fields.
 */
package nl.pelvevel.typewriter.api.commands

import kotlinx.serialization.Serializable

@Serializable
data class SetMeetEnabled(val name: String, val enabled: Boolean) : Command
