/*
 * Starts computing the performance group in the given scope, then, while holding the provider's
 * mutex, stores the pending result and awaits it; a null group throws IllegalStateException.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

internal suspend inline fun awaitPerformanceGroup(provider: PerformanceTierProvider, scope: CoroutineScope): PerformanceGroup {
    val deferred = scope.async { provider.computeGroup() }
    provider.mutex.withLock {
        provider.groupDeferred = deferred
        return deferred.await() ?: throw IllegalStateException("group shouldn't be null")
    }
}
