package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers

import androidx.media3.common.MediaItem

/**
 * Resolver для правильного детектирования начала видео у Mediascope.
 * Событие Play может приходить повторно для одного и того же mediaItem,
 * поэтому onVideoStart вызывается только при смене проигрываемого mediaItem.
 */
class VideoStartResolver(private val onVideoStart: () -> Unit) {

    private var prevPlayingMediaItem: MediaItem? = null

    /**
     * Ad playback and pauses never update the remembered item, so resuming after an ad does not
     * fire onVideoStart again.
     */
    fun onIsPlayingChanges(isPlaying: Boolean, isPlayingAd: Boolean, mediaItem: MediaItem?) {
        if (isPlaying && !isPlayingAd) {
            // Compares with MediaItem equality. Once onVideoSessionEnded clears the field, the
            // same item fires onVideoStart on its next play.
            if (prevPlayingMediaItem != mediaItem) {
                prevPlayingMediaItem = mediaItem
                onVideoStart()
            }
        }
    }

    fun onVideoSessionEnded() {
        prevPlayingMediaItem = null
    }

}
