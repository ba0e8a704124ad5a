/*
 * Counts two per-second totals on coroutines launched in the given scope and dispatcher: total
 * elapsed time, and watch time, which skips seconds while the paused flow reports true.
 * updateBackgroundState starts whichever ticker is not running, resetting its counter to zero. An
 * enabled state also pins the tickers. While pinned, a stop call with both flags false and a
 * disabled state leave them alone. Counters are not cleared on stop, so watchTime and totalTime
 * keep their last values until a new start.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.backgroundplayback

import kotlinx.coroutines.CoroutineDispatcher as WorkDispatcher
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class BackgroundStopwatches(
    private val scope: CoroutineScope,
    workDispatcher: WorkDispatcher,
    private val pausedStateFlow: StateFlow<Boolean>,
) {

    private val dispatcher = workDispatcher

    private var watchTimeJob: Job? = null
    private var totalTimeJob: Job? = null
    /**
     * Set only by updateBackgroundState(true) and cleared only by stopTickers when either flag is
     * true.
     */
    private var pinned = false

    /* Счетчик в секундах, время проигрывания видео */
    private var _watchTimeCounter = AtomicLong(0)
    val watchTime
        get() = _watchTimeCounter.get()

    /* Счетчик в секундах, общее время */
    private var _totalTimeCounter = AtomicLong(0)
    val totalTime
        get() = _totalTimeCounter.get()

    /**
     * Запускает счетчики, которые еще не запущены, и сбрасывает их значения
     */
    private fun startTickers() {
        // Only a null job is replaced, so repeated calls never add a second coroutine or zero a
        // counter that is still running.
        if (watchTimeJob == null) {
            _watchTimeCounter.set(0)
            watchTimeJob = scope.launch(dispatcher) {
                while (isActive) {
                    delay(1000)
                    // The flag is checked once per tick after the delay. For example, 10 seconds
                    // with 3 of them paused gives totalTime 10 and watchTime 7.
                    if (!pausedStateFlow.value) {
                        _watchTimeCounter.incrementAndGet()
                    }
                }
            }
        }

        if (totalTimeJob == null) {
            _totalTimeCounter.set(0)
            totalTimeJob = scope.launch(dispatcher) {
                while (isActive) {
                    delay(1000)
                    _totalTimeCounter.incrementAndGet()
                }
            }
        }
    }

    /**
     * Either flag forces a stop and unpins the tickers. With both false, the tickers stop only
     * when they are not pinned.
     */
    fun stopTickers(stopAlways: Boolean, stopBySwitcher: Boolean) {
        if (stopAlways || stopBySwitcher) {
            totalTimeJob?.cancel()
            totalTimeJob = null
            watchTimeJob?.cancel()
            watchTimeJob = null
            pinned = false
        } else if (!pinned) {
            totalTimeJob?.cancel()
            totalTimeJob = null
            watchTimeJob?.cancel()
            watchTimeJob = null
        }
    }

    /**
     * A disabled state never stops anything. It starts the tickers only if they are not pinned,
     * and if they are already running, startTickers changes nothing.
     */
    fun updateBackgroundState(isEnabled: Boolean) {
        if (isEnabled) {
            pinned = true
            startTickers()
        } else {
            if (!pinned) {
                startTickers()
            }
        }
    }
}
