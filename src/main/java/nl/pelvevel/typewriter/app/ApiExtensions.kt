package nl.pelvevel.typewriter.app

import nl.pelvevel.typewriter.api.Assignment
import nl.pelvevel.typewriter.api.AssignmentResult
import nl.pelvevel.typewriter.api.Assignments
import nl.pelvevel.typewriter.api.Document
import nl.pelvevel.typewriter.api.DocumentResult
import nl.pelvevel.typewriter.api.Documents
import nl.pelvevel.typewriter.api.TextContent

/**
 * Returns the first assignment whose id equals this result's assignment id, or null if none
 * matches.
 */
fun AssignmentResult.assignment() : Assignment? {
    return Assignments.firstOrNull { it.id == assignment }
}

/**
 * Returns the first document whose id equals this result's document id, or null if none matches.
 */
fun DocumentResult.document() : Document? {
    return Documents.firstOrNull { it.id == document }
}

/**
 * HTML content is returned as is and plain text is wrapped in an XHTML page with one paragraph per
 * line. For example, "a\n\nb" gives <p>a</p>, <p><br/></p>, <p>b</p>. The title and text are
 * escaped, so "<" and "&" show as typed. Any other subtype throws.
 */
fun TextContent.html(title: String = "") : TextContent {
    return when(subtype) {
        "html" -> this
        "plain" ->
            TextContent.ofHtml("""
<!DOCTYPE html PUBLIC "-//W3C//DTD XHTML 1.0 Strict//EN" "http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd">
<html xmlns="http://www.w3.org/1999/xhtml">
    <head>
        <meta name="viewport" content="width=device-width">
        <meta http-equiv="X-UA-Compatible" content="IE=edge">
        <meta http-equiv="Content-Type" content="text/html; charset=UTF-8">
        <title>${escape(title)}</title>
    </head>
    <body>
${content.lines().joinToString("\n") { "<p>${escape(it).ifBlank { "<br/>" }}</p>"}}
    </body>
</html>""".trim())
        else -> throw UnsupportedOperationException("Unknown media type $mediaType")
    }
}

private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
