/*
 * Lists the kinds of assignment; kotlinx serialization encodes each constant by its name, so
 * renaming one changes the encoded form.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class AssignmentType {
    Strings,
    Accuracy,
    Speed,
    Textbook,
    English,
    Extra,
    Test
}
