/*
 * Polls the owner's timer state and publishes the remaining time, sleeping between ticks. This
 * continues until the timer reaches a final state with zero left, or until the scope stops being
 * active. It then launches finish handling in the owner's scope and passes whether the timer truly
 * finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Периодически пересчитывает оставшееся время, пока таймер не завершится, затем запускает обработку завершения.
 */
class TimerPollSuspend(
    private val owner: CancellableJob
) {
    suspend fun run(scope: CoroutineScope) {
        var finished = false
        while (scope.isActive) {
            val state = owner.timerState.first()
            val elapsed = when (state) {
                is TimerIdle -> 0L
                is TimerRestored -> owner.progress.elapsedMs
                is TimerPaused -> state.elapsedMs
                is TimerRunning -> {
                    // If the clock reads earlier than startedAtMs, this adds zero instead of
                    // negative time.
                    val now = System.currentTimeMillis()
                    (if (now > state.startedAtMs) now - state.startedAtMs else 0L) + state.elapsedBeforeMs
                }
            }
            // Clamping keeps the remaining time at zero or above; for example, a total of 10000
            // with 12000 elapsed gives 0.
            val increment = minOf(owner.totalDurationMs, elapsed)
            val nextTime = owner.totalDurationMs - increment
            owner.remainingState.update { owner.remainingMapper.toState(nextTime) }
            if (state.isFinal && nextTime == 0L) {
                finished = true
                break
            }
            delay(minOf(owner.tickIntervalMs, nextTime))
        }
        owner.scope.launch {
            TimerFinishedSuspend(owner, finished).run(this)
        }
    }
}
