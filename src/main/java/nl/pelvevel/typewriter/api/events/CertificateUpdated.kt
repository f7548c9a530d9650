/*
 * Serializable UserEvent data record whose only payload is one Certificate value.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.Certificate

@Serializable
data class CertificateUpdated(
    val certificate: Certificate,
) : UserEvent
