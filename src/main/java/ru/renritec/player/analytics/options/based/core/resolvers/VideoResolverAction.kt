/*
 * Input events sent to the resolver through dispatchAction. Object cases carry no data, while data
 * classes carry the media item and playback flags at the moment of the event.
 */
package ru.renritec.player.analytics.options.based.core.resolvers

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

sealed class VideoResolverAction {
    data object VideoClosedExternally: VideoResolverAction()
    data object VideoWatchedTillEnd : VideoResolverAction()

    data class IsPlayingChanges(
        val mediaItem: MediaItem?,
        val isPlaying: Boolean,
        val isPlayingAd: Boolean
    ): VideoResolverAction()

    /**
     * reason must be a media3 media item transition reason constant, as the annotation requires.
     */
    data class MediaReasonUpdated(
        @Player.MediaItemTransitionReason val reason: Int,
        val mediaItem: MediaItem?,
        val isPlaying: Boolean
    ): VideoResolverAction()

    data object VideoPlayedAgain: VideoResolverAction()
}
