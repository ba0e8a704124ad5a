/*
 * Syncs server time for a user, then, even on failure, clears the shared pending request under the
 * mutex if it is still this one.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.withLock

suspend fun ServerTimeViewModel.clearPendingRequest(
    userId: Long,
    request: Deferred<ServerTime>,
): ServerTime {
    try {
        return syncServerTime(userId)
    } finally {
        mutex.withLock {
            if (pendingJob === request) {
                pendingJob = null
                pendingTime = null
            }
        }
    }
}
