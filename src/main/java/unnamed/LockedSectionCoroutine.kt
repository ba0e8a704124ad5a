package unnamed

import kotlinx.coroutines.sync.withLock

/** Acquires a mutex and executes a suspending process while holding it. */
private suspend fun ProcessorHost.lockedSection() {
    // The mutex serializes process() calls, so concurrent callers wait instead of overlapping.
    mutex.withLock {
        process()
    }
}
