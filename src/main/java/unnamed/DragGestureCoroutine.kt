/*
 * Starts down-gesture and drag-gesture detection side by side. Each is undispatched, so it runs at
 * once until it first suspends. The function returns the drag job only after both finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun dragGestureCoroutine(scope: GestureScope, observer: DragObserver): Job = coroutineScope {
    launch(start = CoroutineStart.UNDISPATCHED) { scope.detectDownGestures(observer) }
    launch(start = CoroutineStart.UNDISPATCHED) { scope.detectDragGestures(observer) }
}
