/*
 * Describes one logged user action as a serializable record with one-letter keys, whose natural
 * ordering sorts activities by time.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.comparisons.compareValuesBy

@Serializable
data class Activity(
    @SerialName("t")
    val dateTime: Instant,
    @SerialName("u") @Serializable(IdSerializer::class)
    val userId: UUID,
    @SerialName("s") @Serializable(IdSerializer::class)
    val sessionId: UUID,
    @SerialName("r")
    val remoteHost: String,
    @SerialName("k")
    val kind: Kind,
    @SerialName("d")
    val description: String,
) : Comparable<Activity> {

    /**
     * Compares time first, then session, then user; two activities equal on all three compare as 0
     * even when kind, host or description differ.
     */
    override fun compareTo(other: Activity): Int =
        compareValuesBy(this, other, Activity::dateTime, Activity::sessionId, Activity::userId)

    enum class Kind { Activity, Chat, Command, Query, Subscribe }
}
