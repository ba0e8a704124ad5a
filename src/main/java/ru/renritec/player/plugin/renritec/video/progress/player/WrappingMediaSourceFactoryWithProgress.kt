/*
 * Wraps a Media3 media source factory so that ordinary on-demand videos start at their stored
 * progress. createMediaSource delegates to the wrapped factory. If the item has a video id and is
 * neither Shorts-origin nor live, it then wraps the result in MediaSourceWithProgress. Each
 * timeline the child source reports is wrapped in TimelineWithStartPosition, whose windows give
 * the saved position from the progress manager as their default start. The DRM, error-policy and
 * supported-type calls go straight to the wrapped factory.
 */
package ru.renritec.player.plugin.renritec.video.progress.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.ForwardingTimeline
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.WrappingMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

@UnstableApi
class WrappingMediaSourceFactoryWithProgress(
    private val renritecPlayerProgressManager: RenritecPlayerProgressManager,
    private val defaultMediaSourceFactory: MediaSource.Factory
) : MediaSource.Factory {

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        return defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
    }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
        return defaultMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
    }

    override fun getSupportedTypes(): IntArray {
        return defaultMediaSourceFactory.supportedTypes
    }

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {

        val videoId = mediaItem.getVideoId()
        val playOptions = mediaItem.getPlayOptions()
        val livestream = playOptions as? PlayOptions.Video
        val isShortsOrigin = livestream?.originType is OriginType.Shorts
        // If the options are not PlayOptions.Video, liveType is null, and null differs from
        // NotLive. Such items therefore count as live and are never wrapped.
        val isLivestream = livestream?.liveType != PlayOptions.Video.VideoLiveType.NotLive

        // The source is always built by the wrapped factory, and only the wrapping step depends on
        // the checks above.
        val mediaSource = defaultMediaSourceFactory.createMediaSource(mediaItem)

        return if (videoId != null && !isShortsOrigin && !isLivestream) {
            MediaSourceWithProgress(
                mediaSource,
                videoId
            )
        } else {
            mediaSource
        }
    }

    private inner class MediaSourceWithProgress(
        mediaSource: MediaSource,
        private val videoId: String
    ) : WrappingMediaSource(mediaSource) {

        override fun onChildSourceInfoRefreshed(newTimeline: Timeline) {
            // The timeline is wrapped on every refresh, so each new timeline from the child also
            // carries the stored start position.
            super.onChildSourceInfoRefreshed(TimelineWithStartPosition(newTimeline, videoId))
        }
    }

    private inner class TimelineWithStartPosition(
        timeline: Timeline,
        private val videoId: String
    ) : ForwardingTimeline(timeline) {

        override fun getWindow(
            windowIndex: Int,
            window: Timeline.Window,
            defaultPositionProjectionUs: Long
        ): Timeline.Window {
            return super.getWindow(windowIndex, window, defaultPositionProjectionUs)
                .apply {
                    // Every window index gets the same video's progress, read fresh on each
                    // getWindow call and given in microseconds like defaultPositionUs.
                    defaultPositionUs = renritecPlayerProgressManager.getProgressUs(videoId)
                }
        }
    }
}
