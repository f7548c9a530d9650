/*
 * A kotlinx-serializable UserEvent that carries one License value.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.License

@Serializable
data class LicenseUpdated(val license: License) : UserEvent
