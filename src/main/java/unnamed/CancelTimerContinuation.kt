/*
 * Cancels and clears the owner's timer job and, only when the timer has ended, sets the owner's
 * state to the default shape.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CancelTimerContinuation(
    private val owner: Cancellable,
    private val isTimerEnded: Ref.BooleanRef,
) {
    fun invokeSuspend() {
        val job = owner.timerJob
        job?.cancel(null)
        owner.timerJob = null
        if (isTimerEnded.element) {
            val state = owner.state
            // The compare-and-set is retried until it succeeds; the new value does not depend on
            // the old one.
            while (true) {
                val value = state.value
                if (state.compareAndSet(value, Level3Shape.DEFAULT)) {
                    break
                }
            }
        }
    }
}
