/*
 * A serializable template pairs a subject and type with text content, and render fills
 * placeholders into that content.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
data class Template(val subject: String, val type: TemplateType,  val text: TextContent) {
    override fun toString(): String {
        return subject
    }

    /**
     * Return a TextContent where placeholders values are filled in.
     */
    fun render(placeholderValues: Map<String, String>): TextContent {
        // Folds over the entries in map iteration order, replacing every "{key}" with its value;
        // for example, "Hi {name}" with name=Ann gives "Hi Ann", and placeholders with no entry
        // stay as they are.
        return text.copy(content = placeholderValues.entries.fold(text.content) { acc, e ->
            acc.replace("{${e.key}}", e.value)
        })
    }
}
