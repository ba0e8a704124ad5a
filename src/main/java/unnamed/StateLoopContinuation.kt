/*
 * Handles pointer passes in an endless loop, each time awaiting the next Main pass. It only reacts
 * when the event's first item has kind 2. Event type 4 hands a StateUpdateBlock for the state to
 * uo8.Q with the scope, and type 5 releases the state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateLoopContinuation(
    private val scope: CoroutineScope,
    private val state: StateWrapper
) : suspend (PointerInputTimeoutScope) -> Nothing {

    override suspend fun invoke(receiver: PointerInputTimeoutScope): Nothing {
        var event = receiver.awaitPass(PassMode.Main)
        while (true) {
            val down = event.items[0] as DownloadItem
            if (down.kind == 2) {
                val pos = event.eventType
                when (pos) {
                    4 -> {
                        uo8.Q(scope, null, null, StateUpdateBlock(state, null), 3)

                    }
                    5 -> {
                        // The cast throws if the state does not implement Disposable.
                        state as Disposable
                        state.release()
                    }
                }
            }
            event = receiver.awaitPass(PassMode.Main)
        }
    }
}
