/*
 * Passes handlePointerEvents a StateLoopContinuation that pairs the caller's coroutine scope with
 * the state wrapper, and suspends until that call returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class PointerInputCoroutine2(
    private val scope: GestureScope,
    private val state: StateWrapper,
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        scope.handlePointerEvents(StateLoopContinuation(coroutineScope, state))
    }
}
