/*
 * A serializable text value with a media type and subtype, built by factory helpers for HTML or
 * plain text.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Holds a pice of content as text with a type and subtype.
 *
 */
@Serializable
data class TextContent(val type: String,
                       val subtype: String,
                       val content: String) {
    /**
     * Kept out of serialization and rebuilt from type and subtype on each construction, for
     * example "text/html".
     */
    @Transient
    val mediaType = "$type/$subtype"

    /**
     * Reports only the content length, so logs never include the full text.
     */
    override fun toString(): String {
        return "TextContent(type='$type', subtype='$subtype'," +
                    " content=${content.length} chars)"
    }

    companion object {
        val EMPTY = ofPlain("")
        /**
         * Gives mediaType "text/html"; ofPlain gives "text/plain".
         */
        fun ofHtml(html: String) = TextContent("text", "html", html)
        fun ofPlain(text: String) = TextContent("text", "plain", text)
    }
}
