/*
 * Holds a certificate number, optional date and optional grade id written via IdSerializer.
 */
package nl.pelvevel.typewriter.api

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class Certificate(val number: String, val date: LocalDate? = null, @Serializable(with = IdSerializer::class) val gradeId: UUID? = null)
