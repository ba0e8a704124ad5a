/*
 * Publishes a new ticker state and, while that state is non-null, polls every 250 ms to update
 * progress and count a timer down by real elapsed time. The loop ends only through cancellation,
 * because state is never reassigned.
 */
package unnamed

import kotlin.math.max
import kotlinx.coroutines.delay

class PlaybackTickerLoop(private val owner: PlaybackTickerController) : suspend (TickerState?) -> Unit {

    override suspend fun invoke(state: TickerState?) {
        owner.tickerState.value = state
        owner.onTickerStateChanged(state)
        while (state != null) {
            delay(250L)
            val player = owner.player
            if (player != null) {
                owner.progressTracker.update(player)
                val ticker = owner.ticker
                if (ticker.isRunning) {
                    val now = ticker.clock.invoke()
                    val last = ticker.lastTickAt
                    // A lastTickAt of 0 marks the first tick, so no time is counted for it; a
                    // clock that went backwards also counts as 0.
                    var elapsed = if (last == 0L) 0L else now - last
                    if (elapsed < 0L) {
                        elapsed = 0L
                    }
                    // lastTickAt moves forward on every running tick, so time spent playing is
                    // dropped rather than counted later.
                    ticker.lastTickAt = now
                    // Counts down while paused or while the playback state is neither 1 nor 3
                    val state0 = player.playbackState()
                    val shouldTick = player.isPlaybackPaused() || (state0 != 3 && state0 != 1)
                    if (shouldTick) {
                        val timer = ticker.timer
                        if (timer == null) {
                            // Without a timer the ticker stops and shows 0.
                            ticker.isRunning = false
                            ticker.displayedTime.value = 0L
                        } else {
                            if (elapsed > 0L) {
                                val accumulated = ticker.pendingElapsed + elapsed
                                ticker.pendingElapsed = accumulated
                                // Only whole 500 ms steps are taken off the timer
                                val step = accumulated / 500L * 500L
                                if (step > 0L) {
                                    ticker.pendingElapsed = accumulated - step
                                    timer.setRemaining(max(timer.remaining() - step, 0L))
                                }
                            }
                            // Published on every counting tick, even when no step was taken.
                            ticker.publish(timer)
                        }
                    }
                }
            }
        }
    }
}
