/*
 * Counts, for the current video, ad loads, source errors, empty-buffer stalls and moves to
 * background, and records when the video started. Player events arrive through the
 * IPlayerEmptyListener overrides, and app background events arrive through
 * ForegroundBackgroundTracker, which the instance joins at construction.
 * onStartVideoInitialization zeroes every counter and stamps the start time, so each value covers
 * one video.
 */
package ru.renritec.rutubecore.manager.rate

import ru.renritec.rutubecore.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener

class VideoJoyCounter constructor(private val rateManager: RateManager, foregroundBackgroundTracker: ForegroundBackgroundTracker) : IPlayerEmptyListener(), ForegroundBackgroundTracker.Listener {

    private var adsCount: Int = 0
    private var errorsCount: Int = 0
    private var backgroundsCount: Int = 0
    private var emptyBuffersCount: Int = 0
    private var videoStartTs: Long = 0

    override fun onAdStartLoading(ad: RtAd) {
        adsCount++
    }

    override fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason
    ) {
        // Only BUFFER_EMPTY stalls are counted; other buffering reasons leave the count unchanged.
        if (bufferingReason == RtBufferingReason.BUFFER_EMPTY) {
            emptyBuffersCount++
        }
    }

    override fun onBecomeBackground() {
        backgroundsCount++
    }

    override fun onBecomeForeground() {}

    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?
    ) {
        errorsCount++
    }

    override fun onStartVideoInitialization(video: RtVideo) {
        // Calls the base handler first, then starts a fresh tally for the new video.
        super.onStartVideoInitialization(video)

        emptyBuffersCount = 0
        adsCount = 0
        errorsCount = 0
        backgroundsCount = 0
        videoStartTs = System.currentTimeMillis()
    }

    init {
        foregroundBackgroundTracker.listeners.add(this)
    }

    companion object
}
