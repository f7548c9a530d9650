/*
 * Serializable UserEvent carrying a new birth date, which may be null.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class BirthDateUpdated(val birthDate: LocalDate?) : UserEvent
