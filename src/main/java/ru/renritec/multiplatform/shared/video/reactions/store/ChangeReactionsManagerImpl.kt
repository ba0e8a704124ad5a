/*
 * Keeps two sets of liked video ids. One holds the ids loaded from the remote source. The other
 * starts with the same loaded ids and then changes with each like and dislike call. Each reaction
 * update is sent to observers as the video id through a shared event sender. isNeedReloadShowcase
 * compares the two sets, and release empties both.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.video.reactions.PositiveReactionAddedUseCase
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo

class ChangeReactionsManagerImpl(
    private val positiveReactionAddedUseCase: PositiveReactionAddedUseCase,
) : ChangeReactionsManager {
    private val observeReactionChangeFlow = SharedEventSender<String>()
    private var localLikedVideos = mutableSetOf<String>()
    private var likedVideosFromRemoteSource = mutableSetOf<String>()

    override fun observeReactionChange(): Flow<String> =
        observeReactionChangeFlow.observe()

    override fun onVideoReactionUpdate(
        videoId: String,
        reaction: UserReactionToVideo,
        prevReaction: UserReactionToVideo
    ) {
        // Runs the use case only when the reaction switches to POSITIVE from NEGATIVE or ABSENCE,
        // so a repeated POSITIVE does not count as a new positive reaction.
        if (reaction == UserReactionToVideo.POSITIVE &&
            (prevReaction == UserReactionToVideo.NEGATIVE || prevReaction == UserReactionToVideo.ABSENCE)
        ) {
            positiveReactionAddedUseCase()
        }
        observeReactionChangeFlow.send(videoId)
    }

    override fun onVideoLiked(videoId: String) {
        localLikedVideos.add(videoId)
    }

    override fun onVideoDisliked(videoId: String) {
        localLikedVideos.remove(videoId)
    }

    override fun onNewLikedVideosLoad(videoIds: List<String>) {
        likedVideosFromRemoteSource.addAll(videoIds)
        localLikedVideos.addAll(videoIds)
    }

    /**
     * True when the sets differ. For example, remote {a,b} and local {a} after disliking b gives
     * sizes 2 and 1. Disliking b and then liking c keeps both sizes at 2, but b is missing
     * locally.
     */
    override fun isNeedReloadShowcase(): Boolean {
        return likedVideosFromRemoteSource.size != localLikedVideos.size
            || likedVideosFromRemoteSource.any { videoId ->
            !localLikedVideos.contains(videoId)
        }
    }

    override fun release() {
        likedVideosFromRemoteSource.clear()
        localLikedVideos.clear()
    }
}
