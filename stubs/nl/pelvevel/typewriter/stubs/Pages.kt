// Stand-in for the course's REST server, which cannot be had here: the small HTML files it sends
// (a user's certificate and the example page of a document).
package nl.pelvevel.typewriter.stubs

import nl.pelvevel.typewriter.api.CertificateType
import nl.pelvevel.typewriter.api.Document
import nl.pelvevel.typewriter.api.Documents
import nl.pelvevel.typewriter.api.User

object Pages {

    /** The certificate of [user], or null when the user has none. */
    fun certificate(user: User): String? {
        val certificate = user.certificate ?: return null
        val grade = User.getCertificateGrade(user)
        val type = CertificateType.determine(grade, user.settings.standards)
        val lines = listOf(
            "<h1>${escape(words(type.name))}</h1>",
            "<p>Uitgereikt aan <strong>${escape(User.getDisplayName(user))}</strong></p>",
            "<p>Nummer: ${escape(certificate.number)}</p>",
            "<p>Datum: ${certificate.date ?: "-"}</p>",
            "<p>Normen: ${user.settings.standards}</p>",
        ) + listOfNotNull(grade).flatMap {
            listOf(
                "<p>${escape(it.name)} (${it.date}): ${it.charactersPerMinute} aanslagen per minuut, ${it.accuracy}% juist</p>",
                "<p>Verslag: ${escape(it.report ?: "-")}, brief: ${escape(it.letter ?: "-")}, memo: ${escape(it.memo ?: "-")}</p>",
            )
        }
        return page(words(type.name), lines.joinToString("\n"))
    }

    /** The example page of the document whose `html` path is [path], or null when none is. */
    fun example(path: String): String? {
        val document: Document = Documents.firstOrNull { it.html == path } ?: return null
        val name = document.name.substringAfter(';').trim()
        return page(
            name,
            "<h1>${escape(name)}</h1>\n<p>Voorbeeld van een document van het type ${document.type} (${escape(document.id)}).</p>",
        )
    }

    // "DiplomaTekstverwerking" -> "Diploma Tekstverwerking"
    private fun words(name: String) = name.replace(Regex("(?<=[a-z])(?=[A-Z])"), " ")

    private fun page(title: String, body: String) = """
        |<!DOCTYPE html>
        |<html>
        |<head><meta charset="UTF-8"><title>${escape(title)}</title></head>
        |<body>
        |$body
        |</body>
        |</html>
        |""".trimMargin()

    private fun escape(text: String) =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
