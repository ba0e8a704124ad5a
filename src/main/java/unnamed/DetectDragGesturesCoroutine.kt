/*
 * Runs gesture detection in the scope with a coroutine built around the drag observer.
 */
package unnamed

class DetectDragGesturesCoroutine(
    private val gestureScope: GestureScope,
    private val observer: DragObserver<Input2>,
) {
    suspend fun run() {
        gestureScope.detect(ObserverRefreshCoroutine(observer, null))
    }
}
