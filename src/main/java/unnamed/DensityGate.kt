/*
 * Lets a coroutine wait until dismiss or cancel runs. reset locks the mutex and clears both flags,
 * and either trigger unlocks it. awaitDismissal then reports whether the wait ended by dismissal.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
class DensityGate(val density: DensityConverter) : PressScope, DensityConverter by density {
    var dismissed: Boolean = false
    val gate = Mutex(false)
    var cancelled: Boolean = false

    fun cancel() {
        cancelled = true
        if (gate.isLocked) {
            gate.unlock(null)
        }
    }

    fun dismiss() {
        dismissed = true
        if (gate.isLocked) {
            gate.unlock(null)
        }
    }

    suspend fun reset() {
        gate.lock()
        dismissed = false
        cancelled = false
    }

    suspend fun awaitDismissal(): Boolean {
        if (!dismissed && !cancelled) {
            // Locking suspends until a trigger unlocks the gate, and unlocking at once leaves it
            // open for later callers.
            gate.lock()
            gate.unlock(null)
        }

        return dismissed
    }
}
