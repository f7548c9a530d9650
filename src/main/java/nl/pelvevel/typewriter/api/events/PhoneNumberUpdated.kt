/*
 * Event carrying a new phone number as a plain String; no format check happens here.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberUpdated(val phoneNumber: String) : UserEvent
