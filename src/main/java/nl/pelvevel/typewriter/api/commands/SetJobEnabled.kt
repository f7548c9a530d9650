/*
 * Command data that pairs a name with an enabled flag; kotlinx.serialization generates its
 * serializer.
 */
package nl.pelvevel.typewriter.api.commands

import kotlinx.serialization.Serializable

@Serializable
data class SetJobEnabled(val name: String, val enabled: Boolean) : Command
