/*
 * A serializable enum of three template categories: Message, Reminder and Summary.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class TemplateType {
    Message,
    Reminder,
    Summary
}
