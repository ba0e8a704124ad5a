/*
 * Returns the result of a subscription load started once in the given scope on Dispatchers.IO.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

private suspend fun SubscriptionFreezer.awaitSubscription(scope: CoroutineScope, userId: String): Any? {
    // Only one load per instance; later callers await the same result
    val deferred = mutex.withLock {
        var current = subscription
        // Check and store happen under the mutex, so concurrent callers cannot both launch; a
        // different userId reuses the stored load.
        if (current == null) {
            current = scope.async(Dispatchers.IO) {
                loadSubscription(userId)
            }
            subscription = current
        }
        current
    }
    return deferred.await()
}
