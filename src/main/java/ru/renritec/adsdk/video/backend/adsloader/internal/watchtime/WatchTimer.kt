/*
 * Accumulates milliseconds of watch time, but only while an ad is playing and the player is ready
 * with play-when-ready set (or unconditionally playing when enabled is true). Two player listeners
 * publish StateFlows that are combined into one deduplicated boolean gate. start() registers the
 * listeners and collects that gate, starting or stopping a main-dispatcher loop that adds elapsed
 * time each second. destroy() cancels the collector, flushes the last partial interval and
 * unregisters the listeners.
 */
package ru.renritec.adsdk.video.backend.adsloader.internal.watchtime

import android.os.SystemClock
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AdSdkLog

/**
 * Класс, отвечающий за подсчёт общего времени просмотра воспроизведения видео.
 */
internal class WatchTimer(ownerLogTag: String, player: ExoPlayer, enabled: Boolean) {

    private val tickDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    private val logTag = "$ownerLogTag[WatchTimer]"

    /**
     * Running total that only grows by elapsedRealtime deltas, which are never negative, so it
     * keeps accumulating across repeated start/stop cycles.
     */
    private val watchTimeMs = AtomicLong(0)

    private val stalledTracker = StalledStateListener(player)

    private class StalledStateListener(val player: ExoPlayer) : Player.Listener {

        private val stalledState = MutableStateFlow(false)

        val stalled = stalledState.asStateFlow()

        private fun updateStalled() {
            // True whenever the player is not playing an ad, so the combined gate below lets time
            // accumulate only during ad playback.
            stalledState.value = !player.isPlayingAd
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            updateStalled()
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            updateStalled()
        }

        fun start() {
            // Reads the current state before registering, so the flow is right even if no timeline
            // or discontinuity event follows.
            updateStalled()
            player.addListener(this)
        }
    }

    private class PlaybackStateListener(val player: ExoPlayer, val enabled: Boolean) : Player.Listener {
        /**
         * Starts as enabled; with enabled true it never changes, so only the ad check gates
         * ticking.
         */
        private val playingState = MutableStateFlow(enabled)

        /**
         * Идёт ли сейчас воспроизведение медиафайла: true - плеер готов и воспроизводит; false - пауза или плеер не готов.
         */
        val playing = playingState.asStateFlow()

        private fun updatePlaying() {
            playingState.value = player.playWhenReady && player.playbackState == Player.STATE_READY
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updatePlaying()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            updatePlaying()
        }

        fun start() {
            // При enabled = true состояние воспроизведения не отслеживается и остаётся true
            if (!enabled) {
                updatePlaying()
                player.addListener(this)
            }
        }
    }

    private val playbackTracker = PlaybackStateListener(player, enabled)

    private val tickIntervalMs = 1000L

    private inner class WatchTimeTicker(val relay: Flow<Boolean>) {
        val scope: CoroutineScope = CoroutineScope(SupervisorJob())

        private var lastElapsedMs: Long = SystemClock.elapsedRealtime()

        private var tickJob: Job? = null

        fun start() {
            // Prevents a second concurrent tick loop, and prevents restarting after destroy() has
            // cancelled the scope.
            if (tickJob != null || !scope.isActive) return
            AdSdkLog.logger.d("AdSDK[Video]", "$logTag : стартую тикер вотчтайма, value = ${watchTimeMs.get()} ms")
            // Resets the baseline so that time spent while gated off is not counted on the first
            // tick.
            lastElapsedMs = SystemClock.elapsedRealtime()
            tickJob = scope.launch(context = tickDispatcher) {
                while (true) {
                    delay(tickIntervalMs)
                    val currentElapsedMs = SystemClock.elapsedRealtime()
                    // Uses the measured delta rather than tickIntervalMs, so delay jitter is kept:
                    // a tick that wakes 1012 ms after the previous one adds 1012.
                    val delta = currentElapsedMs - lastElapsedMs
                    val newValue = watchTimeMs.addAndGet(delta)
                    lastElapsedMs = currentElapsedMs
                    AdSdkLog.logger.d("AdSDK[Video]", "$logTag : вотчтайм: добавил delta = ${delta} ms, value = $newValue ms")
                }
            }
        }

        fun stop() {
            val curTickJob = tickJob ?: return
            // Cleared before cancelling so that a later start() can launch a fresh loop.
            tickJob = null
            curTickJob.cancel()
            val currentElapsedMs = SystemClock.elapsedRealtime()
            // Flushes the partial interval the cancelled loop would drop; for example, stopping
            // 300 ms after a tick adds 300 ms.
            val delta = currentElapsedMs - lastElapsedMs
            val newValue = watchTimeMs.addAndGet(delta)
            lastElapsedMs = currentElapsedMs
            AdSdkLog.logger.d("AdSDK[Video]", "$logTag : тикер вотчтайма остановлен, value = $newValue ms")
        }
    }

    /**
     * Gate is true only when not stalled and playing; distinctUntilChanged drops repeats such as
     * (true,true) followed by (true,false), which both give false.
     */
    private val ticker: WatchTimeTicker = WatchTimeTicker(
        relay = combine(
            stalledTracker.stalled,
            playbackTracker.playing,
        ) { stalled, playing ->
            !stalled && playing
        }.distinctUntilChanged()
    )

    fun start() {
        stalledTracker.start()
        playbackTracker.start()
        // The scope has no dispatcher of its own, so this collector runs on Dispatchers.Default
        // while the tick loop runs on Main.
        ticker.scope.launch {
            ticker.relay.collect { shouldTick ->
                AdSdkLog.logger.d("AdSDK[Video]", "$logTag : вотчтайм шлагбаум = $shouldTick, value = ${watchTimeMs.get()} ms")
                if (shouldTick) ticker.start() else ticker.stop()
            }
        }
    }

    fun destroy() {
        AdSdkLog.logger.i("AdSDK[Video]", "$logTag : kill")
        // Cancelling first stops the gate collector and makes any later ticker.start() return
        // early; stop() then flushes the remaining time.
        ticker.scope.cancel()
        ticker.stop()
        // The playback listener is registered only when enabled is false, matching
        // PlaybackStateListener.start().
        if (!playbackTracker.enabled) {
            playbackTracker.player.removeListener(playbackTracker)
        }
        stalledTracker.player.removeListener(stalledTracker)
    }
}
