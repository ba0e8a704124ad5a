/*
 * Starts owner.start() in the given scope without waiting and returns its Deferred.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal inline fun launchScopeCoroutine(owner: ServiceStartOwner, scope: CoroutineScope): Deferred<*> {
    return scope.async { owner.start() }
}
