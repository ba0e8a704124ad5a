/*
 * Re-collects the upstream into the same collector after each failure for as long as the predicate
 * agrees, passing the failure and the attempt count, which starts at 0. Normal completion ends
 * collection, and a refused retry rethrows the failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

class RetryingCollector2<T>(
    val upstream: Flow<T>,
    val retryPredicate: suspend (FlowCollector<T>, Throwable, Long) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var attempt = 0L
        while (true) {
            // Null once the upstream has completed without failing
            val cause = upstream.catchImpl(collector) ?: break
            val shouldRetry = retryPredicate(collector, cause, attempt)
            if (!shouldRetry) {
                throw cause
            }
            attempt++
        }
    }
}
