/*
 * Reducer for chat availability actions. Initialized records the video id and availability and
 * derives the chat button's visible and active flags from that availability. Release resets the
 * whole state to defaults. For each availability action, the state and the effect are both
 * computed from the same previous state. Every other action yields null for both.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation

import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ChatAvailabilityAction
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability

internal class ChatAvailabilityReducer : Reducer<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {
    override fun reduce(
        state: BroadcastChatState,
        action: BroadcastChatAction
    ): Pair<BroadcastChatState?, BroadcastChatEffect?> {
        return when (action) {
            is ChatAvailabilityAction -> resolveState(state, action) to resolveEffect(state, action)
            else -> null to null
        }
    }

    fun resolveState(
        prevState: BroadcastChatState,
        action: ChatAvailabilityAction
    ): BroadcastChatState {
        return when (action) {
            is ChatAvailabilityAction.Initialized -> prevState.copy(
                videoId = action.videoId,
                availability = action.availability,
                chatButtonState = BroadcastChatState.ChatButtonState(
                    isVisible = action.availability != BroadcastChatAvailability.NOT_SUPPORTED,
                    isActive = action.availability == BroadcastChatAvailability.AVAILABLE
                )
            )
            // Building a default BroadcastChatState drops everything, including messages, the
            // video id and the screen flags.
            ChatAvailabilityAction.Release -> BroadcastChatState()
        }
    }

    fun resolveEffect(
        prevState: BroadcastChatState,
        action: ChatAvailabilityAction
    ): BroadcastChatEffect? {
        return when (action) {
            is ChatAvailabilityAction.Initialized -> BroadcastChatEffect.Initialized(action.availability)
            is ChatAvailabilityAction.Release -> {
                // The previous state is checked because the reset state no longer records an open
                // screen. The close effect is emitted only when the screen was open.
                if (prevState.chatScreenState.isOpened) {
                    return BroadcastChatEffect.CloseChatScreen
                } else {
                    return null
                }
            }
        }
    }
}
