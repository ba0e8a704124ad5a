package unnamed

import kotlinx.coroutines.sync.withLock

// Runs the action, then clears the stored reference under the mutex whether it succeeded or failed.
private suspend fun ClearCacheOwner.clearCache() =
    try {
        // The action's result or exception reaches the caller unchanged.
        action()
    } finally {
        // This also runs on cancellation, so the reference never outlives the call.
        repositoryMutex.withLock { repository = null }
    }
