/*
 * Edit model for a note whose id, timestamp and creator are fixed, with only the text editable and
 * copied back by toItem.
 */
package nl.pelvevel.typewriter.app.model

import java.util.UUID
import javafx.beans.property.SimpleStringProperty
import kotlinx.datetime.Instant
import nl.pelvevel.typewriter.api.Note
import tornadofx.ViewModel

class NoteModel(
    val id: UUID,
    val dateTime: Instant,
    private val creatorId: UUID,
) : ViewModel() {

    /**
     * Property initializers run before this body, so text already exists when the note's text is
     * set.
     */
    constructor(note: Note) : this(note.id, note.dateTime, note.creatorId) {
        text.value = note.text
    }

    val text = SimpleStringProperty(this, "text")

    fun toItem() = Note(
        id = id,
        dateTime = dateTime,
        creatorId = creatorId,
        text = text.value
    )
}
