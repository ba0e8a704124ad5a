/*
 * Listens to the player and controls a countdown timer around ads. A "video_end" bundle sets the
 * adPlaying flag and may start the timer. tryShowAd starts the timer later, once the view is
 * visible, playback has started, no ad is playing and safe mode holds. When the player is in an
 * ad, refreshTimer freezes a running timer into a paused state. resetState, finishPlayback and
 * state changes stop the timer and clear the flag, while setPlayer collects timer state on the
 * main-thread scope.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VideoAdPresenter constructor(
    private val adConfig: SafeModeState,
    private val playerHolder: TaskScheduler,
    private val bundleStore: HeaderStore
) : PlayerAwareComponent(),
    PlayerListener {

    private val scope = CoroutineScope(Dispatchers.Main)
    private val timer = createCountdownTimer(scope, 5000L, 1000L, IndexedAction(14))
    /**
     * Resolved on first access to value; its events may be null, so every emit is null-safe.
     */
    private val playerState = lazy(ProviderLambda(this, 16))
    var hasStarted = false
    private val adPlaying = MutableStateFlow(false)
    val adPlayingState = adPlaying.asStateFlow()
    val timerFlow = timer.ticks.asStateFlow()
    private val trackedEvents = listOf("video_end")
    var isVisible = false

    suspend fun finishPlayback() {
        playerState.value?.events?.emit(FinishEvent)
        getPlayer3().stop()
        getPlayer3().reset()
        resetState(false)
    }

    override fun onPositionChanged(
        oldPosition: PlaybackPosition,
        newPosition: PlaybackPosition,
        reason: Int
    ) {
        // Position changes during an ad pause the timer; outside an ad they retry starting it.
        if (getPlayer3().player.isPlayingAd()) {
            refreshTimer()
        } else {
            tryShowAd()
        }
    }

    fun tryShowAd() {
        if (isVisible
            && hasStarted
            && getPlayer3().player.isPlayingAd().not()
            && adConfig.isSafeMode()
            && adPlaying.value
        ) {
            timer.start()
        }
    }

    override fun onStateChanged(
        playbackState: Int,
        mediaItem: PlaybackItem
    ) {
        // Every playback state change launches the end-screen check and stops the timer without
        // sending CancelEvent.
        scope.launch(block = EndScreenAvailabilityCheck(this@VideoAdPresenter))
        resetState(false)
    }

    override fun getChildren(): List<String> = trackedEvents

    /**
     * Registers this presenter as a player listener and starts collecting the wrapped timer state
     * in scope with TimerStateCollector.
     */
    override fun setPlayer(player: PlaybackSession) {
        player.player.addListener(this)
        val stages = FlowStage(
            ChangeFilterFlow(
                FlowStage(timer.state.asStateFlow(), 3),
                0
            ),
            5
        )
        launchCollect(stages, scope, TimerStateCollector(this))
    }

    override fun onAction(action: Int) {
        // Only action 1 is handled; it stops the timer but leaves adPlaying set.
        if (action == 1) {
            timer.stop()
        }
    }

    override fun validateBundle(
        bundle: Bundle,
        eventName: String
    ) {
        if (eventName == "video_end") {
            // The flag is set before the checks, so if the view is hidden now, a later tryShowAd
            // can still start the timer.
            adPlaying.update { true }
            if (isVisible
                && adConfig.isSafeMode()
                && getPlayer3().player.isPlaying()
            ) {
                timer.start()
                // Missing headers become empty strings, so RequestInfoEvent always gets two
                // non-null values.
                val method = bundleStore.header("X-Api-Method")
                    .orEmpty()
                val traceId = bundleStore.header("X-Trace-Id")
                    .orEmpty()
                playerState.value
                    ?.events
                    ?.tryEmit(RequestInfoEvent(method, traceId))
            }
            // Runs for every "video_end" bundle, whether or not the timer started.
            playerHolder.run()
        }
    }

    fun resetState(cancelEvents: Boolean) {
        // Only a true argument sends CancelEvent; every call stops the timer and clears adPlaying.
        if (cancelEvents) {
            playerState.value
                ?.events
                ?.tryEmit(
                    CancelEvent
                )
        }
        timer.stop()
        adPlaying.update {
            false
        }
    }

    fun refreshTimer() {
        if (adPlaying.value) {
            val h = timer
            val flowState = h.state
            // Compare-and-set retry loop: if the state changes between the read and the write, the
            // new value is recomputed from the fresh state.
            while (true) {
                val currentState = flowState.value
                val newState = when (currentState) {
                    is TimerRunning -> {
                        val remainingTime = currentState.startedAt()
                        val elapsedSinceStart = currentState.elapsed()
                        val currentTime = System.currentTimeMillis()
                        val timeSinceStart = currentTime - remainingTime

                        // Example: startedAt 10000, elapsed 2000 and clock 13000 give
                        // TimerPaused(5000); a clock at or before startedAt adds nothing.
                        val timeToAdd = if (currentTime > remainingTime) timeSinceStart else 0L
                        TimerPaused(elapsedSinceStart + timeToAdd)
                    }
                    is TimerIdle, is TimerFinished, is TimerPaused -> currentState
                }
                if (flowState.compareAndSet(currentState, newState)) {
                    break
                }
            }
            // The timer job is cancelled and dropped after the state is frozen, even when the
            // state was not running.
            h.job?.cancel(null)
            h.job = null
        }
    }
}
