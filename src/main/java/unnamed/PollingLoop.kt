/*
 * Keeps awaiting a new work item through the result factory of the calling context while the scope
 * is active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.PollingLoop() {
    while (coroutineContext.isActive) {
        val item = WorkItem(5.toByte())
        ResultFactory.of(currentCoroutineContext()).await(item)
    }
}
