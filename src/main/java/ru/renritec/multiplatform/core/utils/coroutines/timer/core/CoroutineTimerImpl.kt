/*
 * Runs a fixed-length countdown in a coroutine and publishes two state flows: one for the timer
 * state and one for a formatted tick value. start, pause and stop change the state through
 * CoroutineTimerStateResolver, each in a compare-and-set retry loop, and they start or cancel the
 * single background job. While the job runs, it reads the state, works out elapsed and remaining
 * time, formats a tick, and then sleeps for up to the update interval. When remaining time reaches
 * zero in a running state, the job ends itself and the state becomes Ended.
 */
package ru.renritec.multiplatform.core.utils.coroutines.timer.core

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimer
import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimer.State
import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimerTickFormatter

internal class CoroutineTimerImpl<T>(
    private val timerDurationMs: Long,
    private val timerUpdateIntervalMs: Long,
    private val timerScope: CoroutineScope,
    private val stateResolver: CoroutineTimerStateResolver,
    private val tickFormatter: CoroutineTimerTickFormatter<T>,
) : CoroutineTimer<T> {

    /**
     * Holds at most one loop job; null means no job is running, and start checks for that before
     * launching another.
     */
    private var timerJob: Job? = null

    private val timerState = MutableStateFlow<State>(State.Idle)
    /**
     * Starts at the idle tick so observers get a value before the first start.
     */
    private val timerTickerState = MutableStateFlow(getIdleTickState())

    /**
     * Update interval capped by the duration: a duration of 3000 and an interval of 5000 give
     * 3000.
     */
    private val fixedTimerUpdateIntervalMs = min(timerDurationMs, timerUpdateIntervalMs)

    override fun observeOnTimerEndEvent(): Flow<Unit> {
        return super.observeOnTimerEndEvent()
    }

    override fun observeOnTicks(): StateFlow<T> {
        return timerTickerState.asStateFlow()
    }

    override fun observeOnTimerState(): StateFlow<State> {
        return timerState.asStateFlow()
    }

    override fun start() {
        // The job is launched before the state switches to Running, so its first tick may be
        // computed from the previous state.
        if (timerJob == null) {
            startTimerJob()
        }

        var currentState: State
        // Recomputes the next state from the latest value and retries if another thread changed
        // the flow in between.
        do {
            currentState = timerState.value
            val newState = stateResolver.resolveRunningState(currentState)
        } while (!timerState.compareAndSet(currentState, newState))
    }

    override fun stop() {
        var currentState: State
        do {
            currentState = timerState.value
            val newState = stateResolver.resolveIdleState(currentState)
        } while (!timerState.compareAndSet(currentState, newState))

        // Resets the ticks to the idle value so observers see the full duration remaining.
        var currentTickState: T
        do {
            currentTickState = timerTickerState.value
            val newTickState = getIdleTickState()
        } while (!timerTickerState.compareAndSet(currentTickState, newTickState))

        stopTimerJob()
    }

    override fun pause() {
        var currentState: State
        do {
            currentState = timerState.value
            val newState = stateResolver.resolvePausedState(currentState)
        } while (!timerState.compareAndSet(currentState, newState))

        // Cancelling the job freezes the tick flow at its last value, while the Paused state keeps
        // the elapsed time for a later start.
        stopTimerJob()
    }

    private fun stopTimerJob() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun startTimerJob() {
        timerJob = timerScope.launch(Dispatchers.IO) {
            var isTimerEnded = false

            while (isActive) {
                // On a StateFlow, first returns the current value at once instead of waiting for a
                // change.
                val currentState = timerState.first()
                // Clamped so remaining time is never negative: a duration of 10000 and a computed
                // elapsed time of 10250 give elapsed 10000 and remain 0.
                val elapsedTime = min(timerDurationMs, stateResolver.resolveElapsedTimestamp(currentState))
                val remainTime = timerDurationMs - elapsedTime
                var currentTickerState: T
                var newTickerState: T
                do {
                    currentTickerState = timerTickerState.value
                    newTickerState = tickFormatter.format(elapsedTime, remainTime, timerDurationMs)
                } while (!timerTickerState.compareAndSet(currentTickerState, newTickerState))

                // если таймер запущен
                if (currentState.isRunning) {
                    // и оставшееся время равно нулю
                    if (remainTime == 0L) {
                        // завершаем выполнение
                        isTimerEnded = true
                        break
                    }
                }

                // Sleeps no longer than the time left, so with an interval of 1000 and 400 ms
                // remaining, the next tick lands at the end.
                delay(
                    minOf(
                        fixedTimerUpdateIntervalMs,
                        remainTime
                    )
                )
            }

            // Cleanup runs in a separate coroutine on the scope, outside the loop job it cancels.
            // It clears timerJob so a later start can launch again, and only a loop that broke on
            // zero remaining time moves the state to Ended.
            timerScope.launch {
                stopTimerJob()

                if (isTimerEnded) {
                    var currentTimerState: State
                    do {
                        currentTimerState = timerState.value
                        val newTimerState = stateResolver.resolveEndedState(currentTimerState)
                    } while (!timerState.compareAndSet(currentTimerState, newTimerState))
                }
            }
        }
    }

    /**
     * Tick for zero elapsed time: a duration of 60000 gives elapsed 0, remain 60000 and total
     * 60000.
     */
    private fun getIdleTickState(): T {
        return tickFormatter.format(
            0L,
            timerDurationMs,
            timerDurationMs,
        )
    }
}
