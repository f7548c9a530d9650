/*
 * Names three document states, which kotlinx serializes by their constant names.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class DocumentState
{
    Started,
    Checked,
    Finished,
}
