/*
 * A non-null status cancels this deferred and wins; otherwise awaits its result.
 */
package unnamed

import kotlinx.coroutines.Deferred

suspend fun Deferred<ServiceResultStatus>.stopTimeoutContinuation(
    resultStatus: ServiceResultStatus?,
): ServiceResultStatus {
    return resultStatus?.also { cancel() } ?: await()
}
