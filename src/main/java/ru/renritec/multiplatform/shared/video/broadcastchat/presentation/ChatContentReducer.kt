/*
 * Reducer for chat content actions that updates the chat screen sub-state and, for a few actions,
 * emits screen effects. reduce pairs resolveChatContentState with resolveChatContentEffect, and
 * both read the same previous state. Other actions give null for both. Every state change goes
 * through copyChatScreenState, which replaces only the fields it is given and keeps the rest of
 * chatScreenState and the outer state.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ChatContentAction
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatMessage
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.utils.mergeMessages

internal class ChatContentReducer : Reducer<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {
    override fun reduce(
        state: BroadcastChatState,
        action: BroadcastChatAction
    ): Pair<BroadcastChatState?, BroadcastChatEffect?> {
        return when (action) {
            is ChatContentAction -> resolveChatContentState(state, action) to resolveChatContentEffect(state, action)
            else -> null to null
        }
    }

    fun resolveChatContentState(
        prevState: BroadcastChatState,
        action: ChatContentAction
    ): BroadcastChatState {
        // UpdateChat merges new and edited messages into the current list through mergeMessages.
        // ChatLoaded replaces the list outright and also ends loading and sets isRunning from the
        // action. Both overwrite the audience count and its label.
        return when (action) {
            // Closing clears only isOpened. Messages, audience data and the loading flags are kept
            // as they are.
            ChatContentAction.CloseChat -> prevState.copyChatScreenState(
                isOpened = false
            )
            // Starting a load hides any error stub left by an earlier LoadingChatFailed.
            ChatContentAction.LoadingChat -> prevState.copyChatScreenState(
                isLoading = true,
                isStubShowing = false
            )
            ChatContentAction.OpenChat -> prevState.copyChatScreenState(
                isOpened = true
            )
            is ChatContentAction.LoadingChatFailed -> prevState.copyChatScreenState(
                isLoading = false,
                isStubShowing = true
            )
            // Ending the chat sets isEnded and clears isRunning but leaves isOpened untouched, so
            // an open screen stays open.
            ChatContentAction.ChatEnded -> prevState.copyChatScreenState(
                isEnded = true,
                isRunning = false
            )
            is ChatContentAction.UpdateChat -> prevState.copyChatScreenState(
                messages = mergeMessages(
                    newMessages = action.newMessages,
                    editedMessages = action.editedMessages,
                    currentMessages = prevState.chatScreenState.messages
                ),
                audienceCount = action.audienceCount,
                audienceCountHuman = action.audienceCountHuman
            )
            is ChatContentAction.ChatLoaded -> prevState.copyChatScreenState(
                isLoading = false,
                isRunning = action.isChatRunning,
                messages = action.messages,
                audienceCount = action.audienceCount,
                audienceCountHuman = action.audienceCountHuman
            )
            ChatContentAction.CloseExternalInput -> prevState.copyChatScreenState(
                isExternalInput = false
            )
            // The flag is set to true even when it already was. Only the effect side checks for a
            // repeat.
            ChatContentAction.OpenExternalInput -> prevState.copyChatScreenState(
                isExternalInput = true
            )
        }
    }

    /**
     * Effects are judged from the previous state, so the external input check sees the flag before
     * this action sets it.
     */
    fun resolveChatContentEffect(
        prevState: BroadcastChatState,
        action: ChatContentAction
    ): BroadcastChatEffect? {
        return when (action) {
            // The close and open effects are emitted on every such action, even if the screen was
            // already in that state.
            ChatContentAction.CloseChat -> BroadcastChatEffect.CloseChatScreen
            ChatContentAction.OpenChat -> BroadcastChatEffect.OpenChatScreen
            ChatContentAction.OpenExternalInput -> {
                // The effect is emitted only when external input goes from closed to open. A
                // second OpenExternalInput while it is already open emits nothing.
                if (prevState.chatScreenState.isExternalInput) {
                    null
                } else {
                    BroadcastChatEffect.OpenExternalInput
                }
            }
            else -> null
        }
    }

    /**
     * Each parameter defaults to the current chatScreenState value, so callers name only the
     * fields they change. isLoading is nullable, and a null argument keeps the current loading
     * value instead of storing null.
     */
    fun BroadcastChatState.copyChatScreenState(
        isEnded: Boolean = chatScreenState.isEnded,
        isOpened: Boolean = chatScreenState.isOpened,
        isExternalInput: Boolean = chatScreenState.isExternalInput,
        isLoading: Boolean? = chatScreenState.isLoading,
        isRunning: Boolean = chatScreenState.isRunning,
        isStubShowing: Boolean = chatScreenState.isStubShowing,
        audienceCount: Long = chatScreenState.audienceCount,
        audienceCountHuman: String? = chatScreenState.audienceCountHuman,
        messages: ImmutableList<BroadcastChatMessage> = chatScreenState.messages
    ): BroadcastChatState {
        // Only chatScreenState is replaced. videoId, availability and chatButtonState are carried
        // over unchanged by the outer copy.
        return copy(
            chatScreenState = chatScreenState.copy(
                isEnded = isEnded,
                isOpened = isOpened,
                isExternalInput = isExternalInput,
                isLoading = isLoading ?: chatScreenState.isLoading,
                isRunning = isRunning,
                isStubShowing = isStubShowing,
                messages = messages,
                audienceCount = audienceCount,
                audienceCountHuman = audienceCountHuman
            )
        )
    }
}
