package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
data class Document(
    val id: String,
    val name: String,
    val type: DocumentType
) {
    val html: String? = documentPath(type, name, "html")
    val pdf: String? = documentPath(type, name, "pdf")

    override fun toString() = name
}

private fun documentPath(type: DocumentType, name: String, extension: String): String? {
    val directory = type.name.lowercase()
    val path = "document/$directory/${name.substringAfter(';').trim()}.$extension"

    return path.takeUnless { listOf("leeg", "toets", "examen").any(path::contains) }
}
