package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.sync.withLock

class TransitionStateUpdater(
    private val transitionState: ValueHolder5,
) {
    suspend fun update() {
        val state = transitionState as TransitionStateHolder
        // The observer hears FINISHED before the state is settled under the lock.
        state.observer?.onTransitionEvent(state, TransitionEvent.FINISHED, state.transitionKey)
        state.mutex.withLock {
            // Settle on the target and wake up whoever is waiting for it.
            state.currentState = state.targetState.value
            state.pendingContinuation?.resume(state.targetState.value)
            // Cleared so the same continuation is never resumed a second time.
            state.pendingContinuation = null
        }
    }
}
