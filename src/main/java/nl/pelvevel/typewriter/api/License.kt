/*
 * Serializable license: user id stored as a UUID string through IdSerializer, issuer, subject,
 * issue and expiry times.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class License(
    @Serializable(with = IdSerializer::class)
    val userId: UUID,
    val issuer: String,
    val subject: String,
    val issuedAt: Instant,
    val expirationTime: Instant
)
