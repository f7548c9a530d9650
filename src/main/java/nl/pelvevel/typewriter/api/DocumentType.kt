/*
 * Lists the document kinds; the companion's default set holds every kind except Memo.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class DocumentType
{
    Report,
    Letter,
    Memo,
    Email,
    ;

    companion object
    {
        val default: Set<DocumentType> = setOf(Report, Letter, Email)
    }
}
