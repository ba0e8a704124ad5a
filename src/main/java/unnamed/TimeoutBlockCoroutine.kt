/*
 * Starts block in scope as a Deferred limited to timeoutMillis. If the block runs too long, the
 * Deferred fails with TimeoutCancellationException, and a non-positive limit makes it fail at
 * once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

class TimeoutBlockCoroutine(
    private val timeoutMillis: Long,
    private val block: TimeoutWrapper
) {

    fun run(scope: CoroutineScope) =
        scope.async { withTimeout(timeoutMillis) { block() } }
}
