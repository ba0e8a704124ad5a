/*
 * Reducer that reacts only to the authorization flow's OpenPlayerScreen action. It clears the chat
 * screen's loading flag and emits the effect that opens the player screen.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.presentation

import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.broadcastchat.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

internal class ChatAuthorizationReducer(
    private val authorizationManager: AuthorizationManager
) : Reducer<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {
    override fun reduce(
        state: BroadcastChatState,
        action: BroadcastChatAction
    ): Pair<BroadcastChatState?, BroadcastChatEffect?> {
        if (action is AuthorizationFlowAction.OpenPlayerScreen) {
            return state.copy(chatScreenState = state.chatScreenState.copy(isLoading = false)) to BroadcastChatEffect.OpenPlayerScreen
        }
        // For any other action it returns neither a new state nor an effect.
        return null to null
    }
}
