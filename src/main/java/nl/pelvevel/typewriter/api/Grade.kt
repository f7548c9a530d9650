/*
 * Grade holds one typing result: when it happened, speed and accuracy, plus optional text fields.
 * Results sort by dateTime, with the id breaking ties, while equality and hashing use only the id.
 * The companion checks a result against Standards and filters a typed mark.
 */
package nl.pelvevel.typewriter.api

import java.text.DecimalFormat
import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable
import kotlin.comparisons.compareValuesBy

@Serializable
data class Grade(

    @Serializable(with = IdSerializer::class)
    override val id: UUID,
    @Serializable(with = InstantIso8601Serializer::class)
    val dateTime: Instant,
    val name: String,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate = dateTime.toLocalDateTime(TimeZone.UTC).date,
    val accuracy: Double,
    val charactersPerMinute: Double,
    val report: String?,
    val letter: String?,
    val memo: String?,

) : Comparable<Grade>, DomainEntity {
    override fun compareTo(other: Grade): Int {
        // Earlier instants sort first; the UUID comparison only matters when two instants are
        // equal.
        return compareValuesBy(
            this, other,
            { it.dateTime },
            Grade::id
        )
    }

    // Identity is determined by the id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Grade) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    companion object {
        fun metRequirements(grade: Grade, standards: Standards): Boolean {
            // Both thresholds are inclusive, so a value exactly at the requirement passes.
            return grade.charactersPerMinute >= standards.requiredCharactersPerMinute
                    && grade.accuracy >= standards.requiredAccuracy
        }

        fun takeIfPositiveGrade(text: String): String? {
            // For example, " 8,0 " becomes 8.0 and formats as "8", "5.9" gives null, and
            // non-numeric text gives null.
            val grade = text.trim()
                .replace(',', '.')
                .toDoubleOrNull()

            return if (grade != null && grade >= 6.0) {
                decimalFormat.format(grade)
            } else null
        }

        // The pattern allows at most one fractional digit and drops a zero fraction.
        private val decimalFormat = DecimalFormat("0.#")
    }
}
