/*
 * Maps the current timer state to the state each command should produce, and derives elapsed
 * milliseconds from any state. Running keeps its start timestamp plus the time accumulated before
 * it, while Paused keeps a fixed total. For example, Running(start 1000, elapsed 2000) paused at
 * 4000 becomes Paused(5000); starting again at 9000 gives Running(9000, 5000), which reads 5500 at
 * 9500.
 */
package ru.renritec.multiplatform.core.utils.coroutines.timer.core

import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimer.State

internal class CoroutineTimerStateResolver(
    private val timerDurationMs: Long,
    private val timestampProvider: CoroutineTimerTimestampProvider,
    private val elapsedTimeCalculator: ElapsedTimeCalculator,
) {
    /**
     * Any state goes to Idle; the argument is not read.
     */
    fun resolveIdleState(currentState: State): State.Idle {
        return State.Idle
    }

    fun resolveEndedState(currentState: State): State.Ended {
        return State.Ended
    }

    /**
     * Only Running changes: its elapsed time is frozen at the current clock reading, so pausing
     * twice keeps the first value.
     */
    fun resolvePausedState(currentState: State): State {
        return when (currentState) {
            // если таймер запущен
            is State.Running -> {
                State.Paused(
                    elapsedTime = elapsedTimeCalculator.calculate(
                        startTime = currentState.startTime,
                        elapsedTime = currentState.elapsedTime,
                    ),
                )
            }

            // если таймер в ожидании
            is State.Idle -> currentState

            // если таймер завершен
            is State.Ended -> currentState

            // если таймер на паузе
            is State.Paused -> currentState
        }
    }

    /**
     * Idle and Ended restart from zero and Paused resumes with its stored elapsed time. Running is
     * returned as is, so repeated start calls keep the original start timestamp.
     */
    fun resolveRunningState(currentState: State): State.Running {
        return when (currentState) {
            // если таймер в ожидании
            is State.Idle -> {
                State.Running(
                    startTime = timestampProvider.getTimestamp(),
                    elapsedTime = 0L,
                )
            }

            // если таймер завершен
            is State.Ended -> {
                State.Running(
                    startTime = timestampProvider.getTimestamp(),
                    elapsedTime = 0L,
                )
            }

            // если таймер на паузе
            is State.Paused -> State.Running(
                startTime = timestampProvider.getTimestamp(),
                elapsedTime = currentState.elapsedTime,
            )

            // если таймер запущен
            is State.Running -> currentState
        }
    }

    /**
     * Idle reports zero, and Ended reports the full duration so the timer loop computes zero
     * remaining time.
     */
    fun resolveElapsedTimestamp(currentState: State): Long {
        return when (currentState) {
            // если таймер в ожидании
            is State.Idle -> 0L
            // если таймер завершен
            is State.Ended -> timerDurationMs
            // если таймер на паузе
            is State.Paused -> currentState.elapsedTime
            // если таймер запущен
            is State.Running -> elapsedTimeCalculator.calculate(
                startTime = currentState.startTime,
                elapsedTime = currentState.elapsedTime,
            )
        }
    }
}
