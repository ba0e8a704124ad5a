/*
 * Builds a ChangeReactionsManager that ignores every call, has an observe flow that emits nothing,
 * and always reports that no showcase reload is needed.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

fun StubChangeReactionsManager(): ChangeReactionsManager = object : ChangeReactionsManager {
    override fun observeReactionChange(): Flow<String> = emptyFlow()

    override fun onVideoReactionUpdate(
        videoId: String,
        reaction: UserReactionToVideo,
        prevReaction: UserReactionToVideo,
    ) {
        // Do nothing
    }

    override fun onVideoLiked(videoId: String) {
        // Do nothing
    }

    override fun onVideoDisliked(videoId: String) {
        // Do nothing
    }

    override fun onNewLikedVideosLoad(videoIds: List<String>) {
        // Do nothing
    }

    // Fixed at false, so callers that check this manager never see a reason to reload the
    // showcase.
    override fun isNeedReloadShowcase(): Boolean = false

    override fun release() {
        // Do nothing
    }
}
