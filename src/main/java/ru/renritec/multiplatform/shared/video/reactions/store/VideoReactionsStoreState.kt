/*
 * Snapshot of one video's reaction state: the user's reaction, the positive count, loading,
 * tooltip and immediate-set flags, and an optional deferred action, with two derived selection
 * flags.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import ru.renritec.multiplatform.core.mvicore.State
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

public data class VideoReactionsStoreState(
    public val videoId: String? = null,
    public val userReactionToVideo: UserReactionToVideo,
    public val positiveCount: Int,
    public val loading: Boolean,
    public val isSetReactionImmediate: Boolean = false,
    public val isNeedShowLikeToolTip: Boolean = false,
    public val pendingAction: VideoReactionsStoreAction? = null
) : State {
    /**
     * Computed from userReactionToVideo on each read, so it cannot drift from it; a reaction that
     * is neither POSITIVE nor NEGATIVE leaves both flags false.
     */
    public val isPositiveReactionSelected: Boolean
        get() = userReactionToVideo == UserReactionToVideo.POSITIVE
    public val isNegativeReactionSelected: Boolean
        get() = userReactionToVideo == UserReactionToVideo.NEGATIVE
}
