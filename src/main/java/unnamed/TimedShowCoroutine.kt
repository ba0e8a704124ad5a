/*
 * Runs the cancellable show with a 1500 ms limit. On expiry, withTimeout throws a
 * TimeoutCancellationException.
 */
package unnamed

import kotlinx.coroutines.withTimeout

class TimedShowCoroutine(
    private val disposable: Disposable,
    private val cancellableShow: OneArgFunction,
    private val mutatePriority: MutatePriority,
) {
    suspend fun run() {
        try {
            withTimeout(1500L) {
                CancellableShowCoroutine(cancellableShow).run()
            }
        } finally {
            // The finally block runs on success, timeout or cancellation. It releases the
            // disposable unless the priority is PreventUserInput.
            if (this.mutatePriority != MutatePriority.PreventUserInput) {
                disposable.release()
            }
        }
    }
}
