/*
 * Turns ad playback signals (progress, click, collapse and expand, stop) into tracking requests
 * for the current ad. A per-ad EventTracker looks up the URLs for each event name from the source
 * and passes them to IOModule for sending. Calls do nothing until start has run, because the
 * tracker stays null until then. The first valid progress call fires Impression and start and
 * begins the play/pause, audio and position trackers. stop sends one closing event chosen by the
 * reason, releases those trackers and drops the tracker.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adevent

import tracking.TrackingUrlSource
import trackers.AudioTracker
import trackers.PlayPauseTracker
import trackers.PositionTracker
import playback.AdPlayback.StopReason
import android.util.Log
import androidx.media3.common.D_2
import ru.renritec.adsdk.sdk.AdSdk
import ru.renritec.adsdk.sdk.internal.aderror.AdErrorTrackerManager
import ru.renritec.adsdk.sdk.internal.engine.internal.adevent.internal.module.IOModule

internal class AdEventTrackerManager(id: String, private val player: D_2) {

    private val subtag = "[$id] AdEventTrackerManager"
    private val io = IOModule(id)
    private var tracker: EventTracker? = null

    fun trackClick() {
        tracker?.trackClick()
    }

    fun onProgress(position: Long, duration: Long) {
        // Non-positive values are dropped, so onProgress(0, 30000) neither marks the ad started
        // nor fires Impression; the first positive position does.
        if (duration <= 0 || position <= 0) return
        tracker?.onProgress(position, duration)
    }

    fun onPlayerCollapse() {
        tracker?.onPlayerCollapse()
    }

    fun onPlayerExpand() {
        tracker?.onPlayerExpand()
    }

    fun start(
        source: TrackingUrlSource?,
        events: Set<String>?
    ) {
        // The previous tracker is released before it is replaced, so its audio and play/pause
        // trackers stop reporting for the old ad.
        tracker?.release()
        tracker = EventTracker(source, events, io).also {
            Log.d("AdSDK", "$subtag : Начали трекать")
        }
    }

    fun stop(reason: StopReason) {
        tracker?.onStop(reason)
        // After this, progress, click and collapse/expand calls do nothing until start runs again.
        tracker = null
    }

    /**
     * Declared inner so it can use the manager's player and subtag.
     */
    private inner class EventTracker(
        private val source: TrackingUrlSource?,
        private val urls: Set<String>?,
        private val io: IOModule
    ) {

        /**
         * Guards the one-time setup in onProgress.
         */
        private var started: Boolean = false
        private val audioTracker: AudioTracker = AudioTracker(
            player = player,
            onAction = this::trackEvents,
            faderDisposable = AdSdk.faderDisposable()
        )

        private val playPauseTracker: PlayPauseTracker =
            PlayPauseTracker(player = player, onAction = this::trackEvents)

        /**
         * Position events go through takeTrackingUrls rather than getTrackingUrls.
         */
        private val positionTracker = PositionTracker(this::trackEventsDisposable)

        private fun trackEvents(event: String) {
            // A null source, a null list or an empty list sends nothing; URLs are looked up again
            // on every call.
            source?.getTrackingUrls(event)?.also {
                if (it.isNotEmpty()) {
                    io.trackEvents(event, it)
                }
            }
        }

        private fun trackEventsDisposable(event: String) {
            source?.takeTrackingUrls(event)?.also {
                if (it.isNotEmpty()) {
                    io.trackEvents(event, it)
                }
            }
        }

        fun trackClick() {
            trackEvents("ClickTracking")
        }

        fun onProgress(position: Long, duration: Long) {
            if (!started) {
                started = true
                trackEventsDisposable("Impression")
                trackEventsDisposable("start")
                // Duration is taken only from the first progress call, so later duration changes
                // are not passed on.
                positionTracker.setDuration(duration)
                playPauseTracker.start()
                audioTracker.start()
            }
            // Runs on every call, including the first, after setDuration has been called.
            positionTracker.updatePosition(position)
            audioTracker.update()
        }

        fun onPlayerCollapse() {
            trackEvents("playerCollapse")
        }

        fun onPlayerExpand() {
            trackEvents("playerExpand")
        }

        /**
         * Only the audio and play/pause trackers are released; the position tracker has no release
         * call.
         */
        fun release() {
            audioTracker.release()
            playPauseTracker.release()
        }

        fun onStop(reason: StopReason) {
            Log.d("AdSDK", "$subtag : закончили трекать: $reason")
            // Skip, complete and close use the source's URLs, but an error reports to the urls set
            // given at start instead.
            when (reason) {
                is StopReason.SkipReason -> trackEventsDisposable("skip")
                is StopReason.CompleteReason -> trackEventsDisposable("complete")
                // Errors are reported with code 405 to the error tracking URLs
                is StopReason.ErrorReason -> urls?.takeIf { it.isNotEmpty() }?.also {
                    AdErrorTrackerManager.trackError(405, it)
                }

                is StopReason.CloseReason -> trackEventsDisposable("close")
            }
            // Runs after the closing event for every reason.
            release()
        }
    }
}
