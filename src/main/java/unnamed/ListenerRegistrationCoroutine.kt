/*
 * Adds a listener while holding the mutex, then applies progress to it after the lock is released.
 */
package unnamed

suspend fun ProgressManager.listenerRegistrationCoroutine(listener: Item) {
    val lock = mutex
    lock.lock()
    try {
        listeners.add(listener)
    } finally {
        lock.unlock(null)
    }
    applyProgress(listener)
}
