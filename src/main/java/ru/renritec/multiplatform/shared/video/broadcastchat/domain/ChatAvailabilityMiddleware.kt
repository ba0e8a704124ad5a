/*
 * Works out whether the broadcast chat can be shown from an Initialize action's flags and reports
 * the result as ChatAvailabilityAction.Initialized. Release maps to
 * ChatAvailabilityAction.Release, and every other action yields null.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.ChatAvailabilityAction
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability

class ChatAvailabilityMiddleware(
) : Middleware<BroadcastChatState, BroadcastChatAction> {

    override suspend fun invoke(
        action: BroadcastChatAction,
        stateProvider: () -> BroadcastChatState,
        dispatch: (BroadcastChatAction) -> Unit
    ): BroadcastChatAction? {
        if (action is BroadcastChatAction.Release) {
            return ChatAvailabilityAction.Release
        }
        if (action is BroadcastChatAction.Initialize) {
            return ChatAvailabilityAction.Initialized(
                videoId = action.videoId,
                availability = resolveAvailability(action)
            )
        }
        return null
    }

    fun resolveAvailability(action: BroadcastChatAction.Initialize): BroadcastChatAvailability {
        // The first matching branch wins, so any NOT_SUPPORTED reason beats the hide flag. For
        // example, a live stream with the feature on and isNeedHideChat true gives NOT_AVAILABLE,
        // but the same action with isLiveStream false gives NOT_SUPPORTED.
        return when {
            action.forceDisable -> BroadcastChatAvailability.NOT_SUPPORTED
            !action.isFeatureEnabled -> BroadcastChatAvailability.NOT_SUPPORTED
            !action.isLiveStream -> BroadcastChatAvailability.NOT_SUPPORTED
            action.isNeedHideChat -> BroadcastChatAvailability.NOT_AVAILABLE
            else -> BroadcastChatAvailability.AVAILABLE
        }
    }
}
