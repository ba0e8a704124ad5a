/*
 * Appends one throwable to Sentry2.errors while holding Sentry2.mutex, so concurrent reports are
 * added one at a time.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class ExceptionReporter(
    private val exception: Throwable
) {
    suspend fun report() {
        Sentry2.mutex.withLock {
            Sentry2.errors.add(exception)
        }
    }
}
