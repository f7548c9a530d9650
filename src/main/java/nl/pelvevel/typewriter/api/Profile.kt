/*
 * Serializable record of a person's contact details; only fullName, classroom and photoAllowed
 * have defaults, so every other field, even a null birthDate, must be passed.
 */
package nl.pelvevel.typewriter.api

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    val fullName: String? = null,
    val email: String,
    val birthDate: LocalDate?,
    val address: String,
    val city: String,
    val postalCode: String,
    val phoneNumber: String,
    val classroom: String = "",
    val photoAllowed: Boolean = false
)
