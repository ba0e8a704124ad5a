/*
 * Restarts the job: cancels any previous one, emits Resumed, waits, then calls cleanup.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun VideoStateStore.startJobContinuation() {
    state?.cancel()
    state = scope.launch {
        lifecycleFlow.emit(Resumed)
        delay(FIRST_LIFECYCLE_EVENT_DURATION_MS)
        cleanup()
    }
}
