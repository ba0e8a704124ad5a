/*
 * Reduces chat-input and message-sending actions into a new BroadcastChatState plus an optional
 * one-shot effect. reduce sends ChatLoaded and avatar updates straight to copySendingState. It
 * sends every MessageSendingAction through resolveState for the state and resolveEffect for the
 * effect, and returns null for both on any other action. Every state it builds goes through
 * copySendingState, which rereads the authorized user and recomputes the derived input fields, so
 * those fields stay consistent whichever action caused the change.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.broadcastchat.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState.ChatInputWidgetState
import ru.renritec.multiplatform.shared.video.broadcastchat.ChatContentAction
import ru.renritec.multiplatform.shared.video.broadcastchat.MessageSendingAction
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.utils.mergeMessages

/**
 * config supplies the maximum message length, and authorizationManager is read on every state copy
 * for the current user's avatar.
 */
internal class ChatMessageInputReducer(
    private val config: BroadcastChatConfig,
    private val authorizationManager: AuthorizationManager,
) : Reducer<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {

    override fun reduce(
        state: BroadcastChatState,
        action: BroadcastChatAction
    ): Pair<BroadcastChatState?, BroadcastChatEffect?> {
        return when (action) {
            is ChatContentAction.ChatLoaded -> {
                // The input becomes visible once chat content has loaded, and every other input
                // field keeps its current value.
                copySendingState(
                    state = state,
                    isVisible = true
                ) to null
            }

            is AuthorizationFlowAction.UpdateUserAvatar -> {
                // No fields are overridden here: the copy alone rereads avatarUrl from the
                // currently authorized user, so a changed avatar, or a missing user giving null,
                // reaches the input.
                copySendingState(state) to null
            }

            is MessageSendingAction -> resolveState(state, action) to resolveEffect(action)
            else -> null to null
        }
    }

    /**
     * The when has no else branch and must cover every MessageSendingAction subtype to compile, so
     * a new subtype needs a branch here.
     */
    private fun resolveState(
        state: BroadcastChatState,
        action: MessageSendingAction
    ): BroadcastChatState {
        return when (action) {
            is MessageSendingAction.BlockUser -> {
                // A server block clears the text and any timeout and drops both sending flags, so
                // isSendEnabled ends up false.
                copySendingState(
                    state = state,
                    isMessageSending = false,
                    isPendingSendMessage = false,
                    sendTimeoutSec = null,
                    messageText = "",
                    inputWidgetState = ChatInputWidgetState.BLOCKED_BY_SERVER
                )
            }

            is MessageSendingAction.MessageSend -> {
                // The sent message is merged into the current list, with no edited messages.
                val newMessages = mergeMessages(
                    newMessages = listOf(action.message), // добавляем то наше сообщение, которое мы отправили
                    editedMessages = emptyList(),
                    currentMessages = state.chatScreenState.messages
                )
                // After a successful send, the input is cleared and locked with
                // action.sendingTimeoutSec as the countdown value. TimeoutEnd later unlocks it.
                copySendingState(
                    state = state,
                    messages = newMessages,
                    isMessageSending = false,
                    isPendingSendMessage = false,
                    sendTimeoutSec = action.sendingTimeoutSec,
                    messageText = "",
                    inputWidgetState = ChatInputWidgetState.BLOCKED_BY_TIMEOUT
                )
            }

            is MessageSendingAction.BlockByBroadcastEnded -> {
                copySendingState(
                    state = state,
                    isMessageSending = false,
                    isPendingSendMessage = false,
                    sendTimeoutSec = null,
                    messageText = "",
                    inputWidgetState = ChatInputWidgetState.BLOCKED_BY_BROADCAST_END
                )
            }

            is MessageSendingAction.TimeoutEnd -> {
                // This unlocks the input but keeps the typed text. For example, "hi" typed during
                // the timeout makes isSendEnabled true here, while empty text keeps it false.
                copySendingState(
                    state = state,
                    sendTimeoutSec = null,
                    inputWidgetState = ChatInputWidgetState.READY_FOR_INPUT
                )
            }

            is MessageSendingAction.UpdateSendTimeout -> {
                // Only the countdown value changes, and the widget state is left as it is.
                copySendingState(
                    state = state,
                    sendTimeoutSec = action.sendingTimeoutSec
                )
            }

            is MessageSendingAction.FailedSend -> {
                // The sending flags are cleared but messageText is kept, so the same text can be
                // sent again. The error message reaches the user through resolveEffect.
                copySendingState(
                    state = state,
                    isMessageSending = false,
                    isPendingSendMessage = false,
                )
            }

            is MessageSendingAction.SetInputMessage -> {
                // Text is stored even while the widget is blocked; copySendingState then
                // recomputes messageLength, and isSendEnabled stays false until the widget is
                // READY_FOR_INPUT.
                copySendingState(
                    state = state,
                    messageText = action.messageText
                )
            }

            is MessageSendingAction.CancelPendingMessage -> {
                copySendingState(
                    state = state,
                    isPendingSendMessage = false
                )
            }

            is MessageSendingAction.AwaitLoginForSendMessage -> {
                // This marks the message as waiting for login and flags the chat screen to reopen
                // after the auth flow; the matching OpenAuthorization effect comes from
                // resolveEffect.
                copySendingState(
                    state = state,
                    isPendingSendMessage = true,
                    isNeedOpenChatScreenAfterAuthFlow = true
                )
            }

            is MessageSendingAction.SendingMessage,
            is MessageSendingAction.SendingPendingMessage -> {
                // Both direct and pending sends set the sending flag and consume the pending flag.
                copySendingState(
                    state = state,
                    isMessageSending = true,
                    isPendingSendMessage = false
                )
            }
        }
    }

    /**
     * Only AwaitLoginForSendMessage, FailedSend and MessageSend produce an effect; every other
     * sending action yields null.
     */
    private fun resolveEffect(action: MessageSendingAction): BroadcastChatEffect? {
        return when (action) {
            is MessageSendingAction.AwaitLoginForSendMessage -> {
                BroadcastChatEffect.OpenAuthorization(
                    source = BroadcastChatEffect.AuthScreenSource.STREAM_CHAT_MESSAGE
                )
            }

            is MessageSendingAction.FailedSend -> {
                BroadcastChatEffect.ShowNotification(
                    messageText = action.errorMessage,
                    isAlertNotification = true
                )
            }

            is MessageSendingAction.MessageSend -> {
                BroadcastChatEffect.MessageSend
            }

            else -> {
                null
            }
        }
    }

    /**
     * The defaults copy the current values, so callers pass only what changes. avatarUrl,
     * messageLength, maxMessageLength and isSendEnabled are always derived here and never taken
     * from arguments.
     */
    private fun copySendingState(
        state: BroadcastChatState,
        messages: ImmutableList<BroadcastChatMessage> = state.chatScreenState.messages,
        isVisible: Boolean = state.chatScreenState.inputState.isVisible,
        isMessageSending: Boolean = state.chatScreenState.isMessageSending,
        isPendingSendMessage: Boolean = state.chatScreenState.isPendingSendMessage,
        sendTimeoutSec: Int? = state.chatScreenState.inputState.messageSendTimeoutSec,
        messageText: String = state.chatScreenState.inputState.messageText,
        inputWidgetState: ChatInputWidgetState = state.chatScreenState.inputState.inputWidgetState,
        isNeedOpenChatScreenAfterAuthFlow: Boolean = state.isNeedOpenChatScreenAfterAuthFlow,
    ): BroadcastChatState {
        val authUser = authorizationManager.authorizedUser.value
        // For isSendEnabled, READY_FOR_INPUT with "   " gives false because the text is blank, and
        // with "ok" gives true; any blocked widget state gives false whatever the text.
        return state.copy(
            isNeedOpenChatScreenAfterAuthFlow = isNeedOpenChatScreenAfterAuthFlow,
            chatScreenState = state.chatScreenState.copy(
                isMessageSending = isMessageSending,
                isPendingSendMessage = isPendingSendMessage,
                inputState = state.chatScreenState.inputState.copy(
                    isVisible = isVisible,
                    avatarUrl = authUser?.avatarUrl,
                    messageText = messageText,
                    messageLength = messageText.length,
                    maxMessageLength = config.maxSendingMessageLength,
                    messageSendTimeoutSec = sendTimeoutSec,
                    isSendEnabled =
                    inputWidgetState == ChatInputWidgetState.READY_FOR_INPUT
                            && !messageText.isBlank(),
                    inputWidgetState = inputWidgetState
                ),
                messages = messages,
            )
        )
    }
}
