/*
 * Merges incoming chat messages into the current immutable list by message id, handling fresh,
 * edited and paginated batches. Fast paths return the existing list, the new list, or a plain
 * concatenation. Otherwise each current message is walked once and replaced by an edited or new
 * copy with the same id, and it is dropped when that copy's text is blank. The remaining new
 * messages are put at the front for live updates and at the end for pagination.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation.utils

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage

fun mergeMessages(
    newMessages: List<BroadcastChatMessage>,
    editedMessages: List<BroadcastChatMessage>,
    currentMessages: ImmutableList<BroadcastChatMessage>,
    isPaginationMerge: Boolean = false,
): ImmutableList<BroadcastChatMessage> {
    // Lazy, so the nested id comparison runs only after the early returns are passed; NONE skips
    // locking because the value never leaves this call.
    val containsNewMessages by lazy(LazyThreadSafetyMode.NONE) {
        currentMessages.containsAny(newMessages)
    }

    if (newMessages.isEmpty() && editedMessages.isEmpty()) {
        return currentMessages
    }

    // Edited messages are ignored here because there is nothing for them to replace.
    if (currentMessages.isEmpty()) {
        return newMessages.toImmutableList()
    }

    if (editedMessages.isEmpty() && !containsNewMessages) {
        return joinMessageLists(currentMessages, newMessages, !isPaginationMerge)
    }

    var filteredNewMessages: MutableList<BroadcastChatMessage>? = null
    val finalMessages: MutableList<BroadcastChatMessage> = mutableListOf()

    if (containsNewMessages) {
        // Копия новых сообщений: уже присутствующие в текущем списке из неё удаляются,
        // чтобы не добавить их повторно.
        filteredNewMessages = newMessages.toMutableList()
    }

    // Example: current [A, B], new [B', C], no edits: A stays, B' replaces B and is removed from
    // the copy, so a live merge yields [C, A, B'].
    currentMessages.forEach { currentMessage ->
        val messageFromStream = editedMessages.find { it.id == currentMessage.id }
            ?: filteredNewMessages?.find { it.id == currentMessage.id }?.also {
                filteredNewMessages.remove(it)
            }

        // Найденное сообщение заменяет текущее; сообщение с пустым текстом удаляется
        val message = if (messageFromStream != null) {
            messageFromStream.takeIf { !it.text.isBlank() }
        } else {
            currentMessage
        }

        if (message != null) {
            finalMessages.add(message)
        }
    }

    val result = joinMessageLists(
        finalMessages,
        filteredNewMessages ?: newMessages,
        !isPaginationMerge,
    )

    return result
}

private fun joinMessageLists(
    firstMessageList: List<BroadcastChatMessage>,
    secondMessageList: List<BroadcastChatMessage>,
    reversed: Boolean,
): ImmutableList<BroadcastChatMessage> {
    return (
        if (reversed) secondMessageList + firstMessageList
        else firstMessageList + secondMessageList
        ).toImmutableList()
}

private fun List<BroadcastChatMessage>.containsAny(messages: List<BroadcastChatMessage>): Boolean {
    if (this.isEmpty()) return false

    forEach { message ->
        messages.forEach {
            if (it.id == message.id) return true
        }
    }

    return false
}
