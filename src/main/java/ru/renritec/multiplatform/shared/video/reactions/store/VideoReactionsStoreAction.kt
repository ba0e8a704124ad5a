/*
 * Actions for the video reactions store. They cover loading a video's reaction with failure and
 * success callbacks, updating the reaction, storing and running a pending action, and reporting
 * results or errors. All are internal to the module.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import ru.renritec.multiplatform.core.mvicore.Action
import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

sealed class VideoReactionsStoreAction : Action {
    internal data class Init(
        val videoId: String,
        val onFailure: () -> Unit,
        val onSuccess: () -> Unit,
    ) : VideoReactionsStoreAction()

    internal data class SetPendingAction(
        val action: VideoReactionsStoreAction?,
    ) : VideoReactionsStoreAction()

    /**
     * isImmediate and isAfterAuth default to false, so an ordinary update needs only the reaction
     * and the video id.
     */
    internal data class UpdateUserReaction(
        val userReactionToVideo: UserReactionToVideo,
        val videoId: String,
        val isImmediate: Boolean = false,
        val isAfterAuth: Boolean = false,
    ) : VideoReactionsStoreAction()

    internal data object RunPendingAction : VideoReactionsStoreAction()

    internal data class OnError(
        val exception: VideoReactionsException? = null,
        val isImmediate: Boolean = false,
    ) : VideoReactionsStoreAction()

    internal data class OnInited(
        val userReactionToVideo: UserReactionToVideo,
        val positiveReactionsCount: Int,
    ) : VideoReactionsStoreAction()

    /**
     * Carries both the new and the previous reaction, so a handler can tell a switch such as
     * NEGATIVE to POSITIVE apart from a repeated POSITIVE.
     */
    internal data class OnUpdateUserReactionSucceed(
        val newUserReactionToVideo: UserReactionToVideo,
        val prevUserReactionToVideo: UserReactionToVideo,
    ) : VideoReactionsStoreAction()

    internal data object CloseLikeTooltip : VideoReactionsStoreAction()
}
