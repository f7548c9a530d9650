/*
 * Delivery states of a message's mail, serializable with kotlinx.serialization.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class MailStatus {
    Unknown,
    Pending,
    Failed,
    Sent,
    Opened
}
