package pendingaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Holds one pending action until the screen says it is ready; [actions] then hands it out once.
 * A new action replaces the held one; null drops it.
 */
class PendingActionStore<T : Any> internal constructor(initialAction: T?) {

    private val state = MutableStateFlow(Pending(initialAction, ready = false))

    fun setAction(action: T?) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(action = action))) return
        }
    }

    fun setReady(ready: Boolean) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(ready = ready))) return
        }
    }

    fun actions(): Flow<T> = flow {
        state.collect { current ->
            val action = current.action
            if (current.ready && action != null && state.compareAndSet(current, current.copy(action = null))) {
                emit(action)
            }
        }
    }

    private data class Pending<T>(val action: T?, val ready: Boolean)
}

fun <T : Any> createPendingActionStore(initialAction: T?): PendingActionStore<T> = PendingActionStore(initialAction)
