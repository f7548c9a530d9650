/*
 * Serializable user event carrying a new start date, encoded as an ISO 8601 date string by
 * LocalDateIso8601Serializer.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class StartDateUpdated(
    @Serializable(with = LocalDateIso8601Serializer::class)
    val startDate: LocalDate,
) : UserEvent
