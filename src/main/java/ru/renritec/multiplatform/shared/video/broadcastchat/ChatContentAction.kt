/*
 * Chat-content events, grouped as one sealed branch of BroadcastChatAction so that a `when` over
 * ChatContentAction can list every case. They cover loading, a failed load, a full loaded
 * snapshot, incremental updates, opening and closing the chat and the external input, and the chat
 * ending.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage

internal sealed interface ChatContentAction : BroadcastChatAction {
    data object LoadingChat : ChatContentAction

    /**
     * The wrapped Throwable is nullable, so a failure can be reported with no exception attached.
     */
    @JvmInline
    value class LoadingChatFailed(
        val exception: Throwable?,
    ) : ChatContentAction

    data class ChatLoaded(
        val messages: ImmutableList<BroadcastChatMessage>,
        val audienceCount: Long,
        val audienceCountHuman: String,
        val isChatRunning: Boolean,
    ) : ChatContentAction

    data object OpenChat : ChatContentAction

    data object CloseExternalInput : ChatContentAction

    data object OpenExternalInput : ChatContentAction

    /**
     * New and edited messages come in separate lists as plain List rather than ImmutableList,
     * together with a fresh audience count.
     */
    data class UpdateChat(
        val newMessages: List<BroadcastChatMessage>,
        val editedMessages: List<BroadcastChatMessage>,
        val audienceCount: Long,
        val audienceCountHuman: String
    ) : ChatContentAction

    data object CloseChat : ChatContentAction

    data object ChatEnded : ChatContentAction

}
