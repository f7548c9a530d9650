/*
 * Serializable user event that carries a font family name together with an integer font size.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
data class FontUpdated(
    val fontFamily: String,
    val fontSize: Int,
) : UserEvent
