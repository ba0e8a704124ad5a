/*
 * Holds a counter that starts at 1, a mutex for running blocks under lock, and a fixed FlowScope.
 * runWithLock holds the mutex for the whole block. runLocked never takes the mutex: it only tells
 * the block whether the mutex was held and, in that case, unlocks it afterwards.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

/**
 * Counter provider with mutex-guarded execution.
 *
 * This provider starts counting from 1.
 *
 * @see current for retrieving current counter's value.
 */
class LockedCounterProvider(name: String) : CounterSource {

    private val mutex = Mutex()
    /**
     * Starting at 1 means the first increment returns 2.
     */
    private val counter = AtomicInteger(1)
    private val scope = FlowScope(EmptyCoroutine)

    override suspend fun <T : Any?> runLocked(block: suspend (isLocked: Boolean) -> T): T {
        val isLocked = mutex.isLocked
        return try {
            block(isLocked)
        } finally {
            // Unlocking happens only when the mutex was held at entry.
            if (isLocked) mutex.unlock()
        }
    }

    override suspend fun <T : Any?> runWithLock(block: suspend () -> T): T {
        mutex.lock()
        return try {
            block()
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun increment(): Int {
        return counter.incrementAndGet()
    }

    override suspend fun current(): Int {
        return counter.get()
    }

    override fun flow(): FlowContainer {
        return scope
    }
}
