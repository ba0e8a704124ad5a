/*
 * Waits for the first pointer down and calls onStart. It then reads Main-pass events until that
 * pointer is released and calls onEnd.
 */
package unnamed

class ObserverRefreshCoroutine(
    private val observer: DragObserver,
) {
    suspend fun run(scope: PointerInputTimeoutScope) {
        val down = AwaitPointerEvent.awaitFirstDown(scope = scope)
        val timestamp = down.timestamp
        observer.onStart()
        while (true) {
            val event = scope.awaitPass(PassMode.Main)
            // Pointers are matched by id, so other fingers do not keep the loop alive.
            val stillPressed = event.changes.any {
                areLongsEqual(it.id, down.id) && it.pressed
            }
            if (!stillPressed) break
        }
        observer.onEnd()
    }
}
