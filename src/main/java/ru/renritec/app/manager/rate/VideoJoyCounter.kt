/*
 * Watches one video at a time for trouble and asks RateManager for a rating after a trouble-free
 * view. Each onStartVideoInitialization resets the counters of source errors, ad loads,
 * empty-buffer stalls and moves to background, and stamps the start time. Player and
 * ForegroundBackgroundTracker callbacks raise those counters, and onPlayerMinimizedAndClosed
 * checks them together with the elapsed time.
 */
package ru.renritec.app.manager.rate

import androidx.fragment.app.FragmentActivity
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener

class VideoJoyCounter(
    private val rateManager: RateManager,
    foregroundBackgroundTracker: ForegroundBackgroundTracker
): IPlayerEmptyListener(), ForegroundBackgroundTracker.Listener {

    companion object {
        /**
         * Durations in ms: 300,000 is 5 minutes and 3,600,000 × 10 is 10 hours; a prompt needs a
         * view time between the two.
         */
        private const val TIME_TO_CALL = 300000L
        private const val VIEW_TIME_TO_SHOW = 3600000L * 10
    }

    /**
     * Stays 0 until a video starts, so a close before then gives a diff of the whole epoch time,
     * far above 10 hours, and no prompt.
     */
    private var videoStartTs: Long = 0L
    private var errorsCount: Int = 0
    private var backgroundsCount: Int = 0
    private var adsCount: Int = 0
    private var emptyBuffersCount: Int = 0

    init {
        foregroundBackgroundTracker.addListener(this)
    }

    override fun onStartVideoInitialization(video: RtVideo) {
        super.onStartVideoInitialization(video)
        emptyBuffersCount = 0
        adsCount = 0
        errorsCount = 0
        backgroundsCount = 0
        videoStartTs = System.currentTimeMillis()
    }

    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?
    ) {
        errorsCount++
    }

    override fun onAdStartLoading(ad: RtAd) {
        adsCount++
    }

    override fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason
    ) {
        // Only stalls from an empty buffer count; other buffering reasons are ignored.
        if (bufferingReason == RtBufferingReason.BUFFER_EMPTY) {
            emptyBuffersCount++
        }
    }

    fun onPlayerMinimizedAndClosed(activity: FragmentActivity) {
        val diff = System.currentTimeMillis() - videoStartTs
        // Example: a close 20 minutes after start with all counters at 0 prompts; one ad load or
        // one trip to background during that view blocks it.
        if (diff >= TIME_TO_CALL && diff < VIEW_TIME_TO_SHOW && adsCount == 0 && emptyBuffersCount == 0 && errorsCount == 0 && backgroundsCount == 0) {
            rateManager.maybeRateApp(activity, RateReason.SUCCESS_VIDEO_VIEW)
        }

    }

    override fun onBecomeForeground() {
    }

    override fun onBecomeBackground() {
        // Counted even when no video is playing; only the next video start clears it.
        backgroundsCount++
    }
}
