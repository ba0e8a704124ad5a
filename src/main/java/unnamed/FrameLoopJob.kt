/*
 * While the given scope stays active, each pass wraps the notifier and a context derived from the
 * scope in a FrameCallback. It then awaits the next frame from the running coroutine's frame
 * clock.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class FrameLoopJob(
    private val notifier: Transition2
) {
    suspend fun run(scope: CoroutineScope) {
        val context = durationScale(scope.coroutineContext)
        while (scope.isActive) {
            val time = FrameCallback(notifier, context, 3)
            frameClockOf(coroutineContext).awaitFrame(time)
        }
    }
}
