/*
 * Emits the state first, then applies progress to each listener while holding the mutex.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

internal suspend fun ProgressManager.syncItems() {
    emitState()
    mutex.withLock {
        listeners.forEach { applyProgress(it) }
    }
}
