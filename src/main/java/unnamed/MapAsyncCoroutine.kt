/*
 * Runs transform on every element concurrently and returns the results in source order.
 */
package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal object MapAsyncCoroutine {
    suspend fun <T, R : Any> Iterable<T>.mapAsync(transform: suspend (T) -> R): List<R> {
        // Inside coroutineScope, a failing transform cancels the remaining ones, and the failure
        // is rethrown.
        return coroutineScope {
            map { async { transform(it) } }.awaitAll()
        }
    }
}
