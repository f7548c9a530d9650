/*
 * Serializable UserEvent that carries a single photoAllowed boolean flag.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class PhotoAllowedUpdated(val photoAllowed: Boolean) : UserEvent
