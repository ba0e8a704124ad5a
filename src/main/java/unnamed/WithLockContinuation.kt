/*
 * Runs the block scoped while holding the mutex, and releases the mutex in finally even if the
 * block throws.
 */
package unnamed

suspend inline fun withLockContinuation(mutex: MutexLock, noinline block: suspend (Any?) -> Any?) {
    mutex.lock()
    try {
        ScopeFactory.runScoped(SuspendBlockRunner(block, null))
    } finally {
        mutex.unlock(null)
    }
}
