/*
 * A serializable Command value that carries a name string and a boolean enabled flag.
 */
package nl.pelvevel.typewriter.api.commands

import kotlinx.serialization.Serializable

@Serializable
data class SetExamEnabled(val name: String, val enabled: Boolean) : Command
