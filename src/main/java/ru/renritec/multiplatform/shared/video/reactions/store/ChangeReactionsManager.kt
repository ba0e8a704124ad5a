/*
 * Declares the contract for reporting video reaction changes, tracking loaded and locally changed
 * likes, checking whether the showcase needs a reload, and clearing that state.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

interface ChangeReactionsManager {
    fun observeReactionChange(): Flow<String>
    fun onVideoReactionUpdate(
        videoId: String,
        reaction: UserReactionToVideo,
        prevReaction: UserReactionToVideo,
    )
    fun onVideoLiked(videoId: String)
    fun onVideoDisliked(videoId: String)
    fun onNewLikedVideosLoad(videoIds: List<String>)
    fun isNeedReloadShowcase(): Boolean
    fun release()
}
