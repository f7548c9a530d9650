/*
 * List helpers: update syncs a mutable list in place, while replace and remove match items by a
 * chosen key, and both message helpers swap in a changed copy through replace.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID

fun <T> MutableList<T>.update(it: Iterable<T>) {
    // Elements absent from it are removed first, then the new ones are appended, so kept elements
    // stay in position.
    retainAll(it.toSet())
    addAll(it.minus(this.toSet()))
}

// Compare by specific property instead of by the whole item
fun <T, K> List<T>.replace(item: T, keySelector: (T) -> K): List<T> {
    val key = keySelector(item)
    // Only the first match is swapped; with no match the item is appended, e.g. keys [1,2] with
    // key 5 give [1,2,5].
    val index = indexOfFirst { keySelector(it) == key }
    return when (index) {
        -1 -> this + item
        0 -> listOf(item) + this.subList(1, this.size)
        this.size - 1 -> this.subList(0, this.size - 1) + item
        else -> this.subList(0, index) + item + this.subList(index + 1, this.size)
    }
}

// Compare by specific property instead of by the whole item
fun <T, K> List<T>.remove(item: T, keySelector: (T) -> K): List<T> {
    val key = keySelector(item)
    // Drops every match, not just the first.
    return this.filterNot { keySelector(it) == key }
}

fun List<Message>.markAsRead(messageId: UUID): List<Message> {
    // first throws NoSuchElementException when no message has this id.
    val message = this.first { it.id == messageId }
    return this.replace(message.copy(read = true), Message::id)
}

fun List<Message>.updateMailStatus(messageId: UUID, mailStatus: MailStatus): List<Message> {
    val message = this.first { it.id == messageId }
    return this.replace(message.copy(mailStatus = mailStatus), Message::id)
}
