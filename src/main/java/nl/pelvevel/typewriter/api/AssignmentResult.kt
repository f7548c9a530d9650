/*
 * Records one serializable typing result: when it happened, which assignment, an ISO-8601
 * duration, accuracy, speed and errors. Results sort by time and compare equal by id alone.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlin.comparisons.compareValuesBy
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.DateTimePeriodIso8601Serializer
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class AssignmentResult(
    @Serializable(with = IdSerializer::class) override val id: UUID,
    @Serializable(with = InstantIso8601Serializer::class) val dateTime: Instant,
    val assignment: String,
    @Serializable(with = DateTimePeriodIso8601Serializer::class) val duration: DateTimePeriod,
    val accuracy: Double,
    val charactersPerMinute: Double,
    val errors: String,
) : DomainEntity, Comparable<AssignmentResult> {
    /**
     * When two results share a dateTime, their UUIDs decide the order, so sorting stays
     * deterministic.
     */
    override fun compareTo(other: AssignmentResult): Int =
        compareValuesBy(this, other, AssignmentResult::dateTime, AssignmentResult::id)

    // Results are identified by their id alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignmentResult) return false
        return id == other.id
    }

    /**
     * Hashes only the id, matching equals, so two results with the same id land in the same hash
     * bucket.
     */
    override fun hashCode(): Int = id.hashCode()
}
