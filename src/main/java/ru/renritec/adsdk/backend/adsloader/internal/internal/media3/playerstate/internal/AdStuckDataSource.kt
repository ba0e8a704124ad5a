/*
 * Watches the ad player for buffering that lasts too long and reports it once on the event bus.
 * start creates one inner StuckHandler that listens to playback state changes. Entering buffering
 * stamps the time and schedules a timeout on the main looper, while ready, idle or ended cancels
 * it. If the timeout runs, the handler is released before AdStuckEvent is emitted, so a new start
 * call is needed to watch again.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.Player
import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBusTx
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdStuckEvent
import ru.renritec.adsdk.common.log.AdSdkLogger

internal class AdStuckDataSource(
    parentLogTag: String,
    private val player: Player,
    private val eventBusTx: EventBusTx<in AdStuckEvent>,
) {

    private val tag = "$parentLogTag AdStuckDataSource"

    private var stuckHandler: StuckHandler? = null

    fun start(maxStuck: Long) {
        AdSdkLogger.d(tag, "start")
        // A second start while a handler exists is ignored, so a new maxStuck value only takes
        // effect after stop.
        if (stuckHandler != null) {
            return
        }

        stuckHandler = StuckHandler(player = player, maxStuck = maxStuck).apply {
            launch()
        }
    }

    fun stop() {
        AdSdkLogger.d(tag, "stop")
        stuckHandler?.release()
        stuckHandler = null
    }

    private fun onStuckInternal() {
        // Stopping before emitting removes the listener and the pending callback first, so at most
        // one event is sent per start.
        stop()
        eventBusTx.emit(AdStuckEvent)
    }

    private inner class StuckHandler(
        private val player: Player,
        private val maxStuck: Long, // в миллисекундах
    ) {
        /**
         * Set once by release. Each callback checks it, so a listener call or runnable that
         * arrives late does nothing.
         */
        private var isReleased = false
        /**
         * Non-null only while a buffering period is open. The timeout checks it to tell a live
         * stall from a cancelled one.
         */
        private var stuckStartedTimestamp: Long? = null

        private val stuckListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_BUFFERING -> onStartStuck()
                    Player.STATE_READY -> onEndStuck()
                    Player.STATE_IDLE -> onEndStuck()
                    Player.STATE_ENDED -> onEndStuck()
                    else -> {}
                }
            }
        }
        private val onStuckHappened: Runnable = Runnable {
            onStuckTimeExceeded()
        }

        private val mainHandler = Handler(Looper.getMainLooper())

        fun launch() {
            player.addListener(stuckListener)
            // The listener only reports state changes, so a player that is already buffering at
            // launch has to be handled here.
            if (player.playbackState == Player.STATE_BUFFERING) {
                onStartStuck()
            }
        }

        fun release() {
            if (isReleased) {
                return
            }
            isReleased = true
            stuckStartedTimestamp = null
            player.removeListener(stuckListener)
            mainHandler.removeCallbacks(onStuckHappened)
        }

        private fun onStartStuck() {
            if (isReleased) {
                return
            }

            AdSdkLogger.v(tag, "обнаружено зависание плеера, максимальное время = $maxStuck ms")
            stuckStartedTimestamp = SystemClock.elapsedRealtime()
            // For example, with maxStuck 5000 the runnable fires 5 s after buffering starts,
            // unless ready, idle or ended comes first.
            mainHandler.postDelayed(onStuckHappened, maxStuck)
        }

        private fun onEndStuck() {
            if (isReleased) {
                return
            }
            val stuckStartedTimestamp = stuckStartedTimestamp ?: return
            val howLong = stuckStartedTimestamp.let {
                SystemClock.elapsedRealtime() - it
            } ?: -1L
            AdSdkLogger.v(tag, "зависание плеера завершено, продолжалось = $howLong ms")
            this.stuckStartedTimestamp = null
            mainHandler.removeCallbacks(onStuckHappened)
        }

        private fun onStuckTimeExceeded() {
            if (isReleased || stuckStartedTimestamp == null) {
                return
            }

            AdSdkLogger.w(tag, "зависание плеера превысило максимальное ожидание $maxStuck ms")
            onStuckInternal()
        }
    }


}
