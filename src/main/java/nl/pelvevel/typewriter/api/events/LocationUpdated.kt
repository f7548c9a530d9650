/*
 * A kotlinx-serializable UserEvent that carries an address, postal code and city as plain strings.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class LocationUpdated(
        val address: String,
        val postalCode: String,
        val city: String
) : UserEvent
