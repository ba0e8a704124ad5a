/*
 * States emitted on videoStateFlow. Every state carries a nullable media item, and loaded, started
 * and ended states add their own fields: stats, a replay flag and a watched-till-end flag.
 */
package ru.renritec.player.analytics.options.based.core.resolvers

import androidx.media3.common.MediaItem

import ru.renritec.player.analytics.options.based.core.models.Stat

sealed class VideoResolverState(
    val mediaItem: MediaItem?
) {
    class VideoLoaded(mediaItem: MediaItem?, val stats: List<Stat>): VideoResolverState(mediaItem)
    class VideoSessionStarted(mediaItem: MediaItem?): VideoResolverState(mediaItem)
    class VideoSessionEnded(mediaItem: MediaItem?): VideoResolverState(mediaItem)
    class VideoStarted(mediaItem: MediaItem?, val isPlayingAgain: Boolean): VideoResolverState(mediaItem)
    /**
     * isWatchedTillEnd defaults to false, so an end counts as watched to the end only when a
     * caller sets it.
     */
    class VideoEnded(mediaItem: MediaItem?, val isWatchedTillEnd: Boolean = false): VideoResolverState(mediaItem)
}
