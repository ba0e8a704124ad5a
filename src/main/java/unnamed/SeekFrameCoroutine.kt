/*
 * Waits for a pointer down that occurs at least 40 ms after the first up, discards earlier downs,
 * and returns that event.
 */
package unnamed

class SeekFrameCoroutine(private val firstUp: GestureState) {

    suspend operator fun invoke(scope: PointerInputTimeoutScope): GestureState {
        // With the first up at uptime 1000, a down at 1020 is skipped and the first down at 1040
        // or later is returned.
        val slop = firstUp.uptimeMillis + 40L
        scope.getLayoutSize()

        var event = scope.awaitPointerDown()

        while (event.uptimeMillis < slop) {
            event = scope.awaitPointerDown()
        }
        return event
    }
}
