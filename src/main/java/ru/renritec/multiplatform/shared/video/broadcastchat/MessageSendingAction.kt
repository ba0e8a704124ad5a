/*
 * Message-composition events as one sealed branch of BroadcastChatAction. They cover input text,
 * sending, failure, a send timeout in seconds, a pending message with its own send and cancel
 * events, and blocking.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage

internal sealed interface MessageSendingAction : BroadcastChatAction {
    /**
     * errorMessage is a non-null String, so there is text to show even when exception is null.
     */
    data class FailedSend(val exception: Throwable?, val errorMessage: String) :
        MessageSendingAction

    data object SendingMessage : MessageSendingAction
    data object SendingPendingMessage : MessageSendingAction

    /**
     * The sent message is paired with a timeout in whole seconds, the same Int unit that
     * UpdateSendTimeout carries.
     */
    data class MessageSend(
        val message: BroadcastChatMessage,
        val sendingTimeoutSec: Int,
    ) : MessageSendingAction

    @JvmInline
    value class UpdateSendTimeout(val sendingTimeoutSec: Int) : MessageSendingAction

    data object TimeoutEnd : MessageSendingAction

    @JvmInline
    value class SetInputMessage(val messageText: String) : MessageSendingAction

    data object AwaitLoginForSendMessage : MessageSendingAction

    data object CancelPendingMessage : MessageSendingAction

    data object BlockUser : MessageSendingAction

    data object BlockByBroadcastEnded : MessageSendingAction
}
