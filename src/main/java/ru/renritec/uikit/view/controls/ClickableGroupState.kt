package ru.renritec.uikit.view.controls

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps internal state of interactive compose items like stateful [clickable]
 * that need to know what pointer (finger) is processed, so it could block event
 * from further processing.
 */
class ClickableGroupState(
    private val debounceTime: Long = 100L,
) {
    private var lockedPointer: Long? = null
    private var lastLockTime = 0L
    private val mutex = Mutex()

    suspend fun tryLockClick(activePointer: Long) =
        mutex.withLock {
            val now = System.currentTimeMillis()
            // Locks only when no pointer holds the lock and debounceTime ms have passed since the
            // last lock. At 100, a down 60 ms after the previous lock is dropped.
            if (now - lastLockTime >= debounceTime && lockedPointer == null) {
                lockedPointer = activePointer
                lastLockTime = now
            }
        }

    suspend fun tryProcessClick(activePointer: Long, block: () -> Unit) =
        mutex.withLock {
            if (lockedPointer?.let { locked -> locked == activePointer } == true) {
                try {
                    block()
                } finally {
                    lockedPointer = null
                }
            }
        }
}
