/*
 * Detects the player staying in STATE_BUFFERING longer than a given time and then publishes one
 * AdStuckEvent. start creates and launches an inner StuckHandler, keeping at most one at a time,
 * and stop releases it. Once the event fires the source stops itself, so start must be called
 * again to keep watching. The handler listens to playback state changes, arms a delayed
 * main-thread runnable on buffering, disarms it on READY, IDLE or ENDED, and reports through the
 * outer onStuckInternal when the runnable runs.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.internal

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.media3.common.Player

import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdStuckEvent

/** This class is responsible for stuck player tracking */
internal class AdStuckDataSource(
    parentLogTag: String,
    private val player: Player,
    eventBusTx: EventBusTx<in AdStuckEvent>,
) {

    // region PRIVATE VARS

    private val eventBusTx: EventBusTx<in AdStuckEvent> = eventBusTx
    /**
     * Null whenever no stall is being watched.
     */
    private var stuckHandler: StuckHandler? = null
    private val tag: String = "$parentLogTag AdStuckDataSource"

    // endregion

    // region FUN

    fun start(
        maxStuck: Long,
    ) {
        Logger.v(tag) { "start" }
        // A start call while a handler exists is ignored, including its maxStuck value.
        if (stuckHandler != null) return
        stuckHandler = StuckHandler(
            player = player,
            maxStuck = maxStuck,
        ).apply {
            launch()
        }
    }

    fun stop() {
        Logger.v(tag) { "stop" }
        // release returns early on a second call, so calling stop repeatedly does no harm.
        stuckHandler?.release()
        stuckHandler = null
    }

    // endregion

    private fun onStuckInternal() {
        // Stopping first releases the handler and clears stuckHandler, so a start made afterwards
        // creates a fresh handler.
        stop()
        eventBusTx.emit(AdStuckEvent)
    }

    // region INNER CLASS

    private inner class StuckHandler(
        private val player: Player,
        private val maxStuck: Long,
    ) {

        // region PRIVATE VALS

        private val stuckListener: Player.Listener = object : Player.Listener {
            // Buffering arms the timeout; each other playback state ends the stall.
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {

                    Player.STATE_READY -> onEndStuck()
                    Player.STATE_BUFFERING -> onStartStuck()

                    // Report STUCK only for state BUFFERING, but for ANY other state report UNSTUCK
                    Player.STATE_IDLE -> onEndStuck()
                    Player.STATE_ENDED -> onEndStuck()
                }

            }
        }

        /**
         * A single Runnable instance is kept so removeCallbacks can cancel exactly what
         * postDelayed scheduled.
         */
        private val onStuckHappened = object : Runnable {
            override fun run() = onStuckTimeExceeded()
        }

        /**
         * Bound to the main looper, so the timeout runnable runs on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        // endregion

        // region PRIVATE VARS

        private var isReleased: Boolean = false
        /**
         * Set when buffering starts and cleared when it ends; the end and timeout paths return
         * early while it is null.
         */
        private var stuckStartedTimestamp: Long? = null

        // endregion

        // region FUN

        fun launch() {
            player.addListener(stuckListener)
            // Covers buffering that began before the listener was added, which no state-change
            // callback would report.
            if (player.getPlaybackState() == Player.STATE_BUFFERING) onStartStuck()
        }

        fun release() {
            if (isReleased) return
            isReleased = true
            stuckStartedTimestamp = null
            player.removeListener(stuckListener)
            // Cancels any pending timeout so a released handler never reports a stall.
            mainHandler.removeCallbacks(onStuckHappened)
        }

        // endregion

        // region PRIVATE FUN

        private fun onStartStuck() {
            if (isReleased) return
            Logger.v(tag) { "обнаружено зависание плеера, максимальное время = $maxStuck ms" }
            // Example: with maxStuck 5000 and buffering at t=0, the runnable runs at t=5000 unless
            // READY, IDLE or ENDED arrives first.
            stuckStartedTimestamp = SystemClock.elapsedRealtime()
            mainHandler.postDelayed(onStuckHappened, maxStuck)
        }

        private fun onEndStuck() {
            if (isReleased) return
            // Without a recorded start, an end state does nothing.
            val stuckStartedTimestamp = stuckStartedTimestamp ?: return
            val duration =
                stuckStartedTimestamp?.let { SystemClock.elapsedRealtime() - it } ?: (-1L)
            Logger.v(tag) { "зависание плеера завершено, продолжалось = $duration ms" }
            this.stuckStartedTimestamp = null
            // Cancelling the pending runnable keeps a finished stall from being reported later.
            mainHandler.removeCallbacks(onStuckHappened)
        }

        private fun onStuckTimeExceeded() {
            if (isReleased) return
            // A run after the stall has ended, with the timestamp cleared, is ignored.
            if (stuckStartedTimestamp == null) return
            Logger.v(tag) { "зависание плеера превысило максимальное ожидание $maxStuck ms" }
            // onStuckInternal calls stop, which releases this handler before the event is emitted.
            onStuckInternal()
        }

        // endregion

    }

    // endregion

}
