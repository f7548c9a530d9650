/*
 * Edit model for composing a message: id, timestamp and sender are fixed, only the subject can be
 * edited, and toItem adds the body text.
 */
package nl.pelvevel.typewriter.app.model

import java.util.UUID
import javafx.beans.property.SimpleStringProperty
import kotlinx.datetime.Instant
import nl.pelvevel.typewriter.api.MailStatus
import nl.pelvevel.typewriter.api.Message
import nl.pelvevel.typewriter.api.TextContent
import nl.pelvevel.typewriter.api.User
import tornadofx.ViewModel

class MessageModel(val id: UUID, private val dateTime: Instant, val sender: User): ViewModel() {
    val subject = SimpleStringProperty(this, "subject")

    /**
     * Drafts get MailStatus.Unknown and sends get Pending, read is always false, and the sender
     * name comes from User.getDisplayName.
     */
    fun toItem(text: TextContent, draft:Boolean) = Message(
        id = id,
        dateTime = dateTime,
        senderId = sender.id,
        sender = User.getDisplayName(sender),
        subject = subject.value,
        content = text,
        read = false,
        mailStatus = if(draft) MailStatus.Unknown else MailStatus.Pending,
        draft = draft
    )
}
