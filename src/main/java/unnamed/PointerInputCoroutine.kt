package unnamed

import kotlinx.coroutines.CoroutineScope

// Hands the pointer input to the handler, which works with this scope and the state
suspend fun CoroutineScope.pointerInputCoroutine(
    gestureScope: GestureScope,
    state: StateWrapper
): Unit {
    // Keeps the outer coroutine scope for use inside the handler lambda.
    val scope = this
    PointerInputHandler.handle(gestureScope) { scope.startWatching(state) }
}
