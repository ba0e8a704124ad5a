@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Latch

/**
 * A frame clock that waits until [mutex] is open before passing each frame request on to [wrapped].
 */
class MutexGuardedContext(val wrapped: MonotonicFrameClock) : MonotonicFrameClock {
    /**
     * compose runtime Latch: opened by the lifecycle observer on ON_START.
     */
    internal val mutex = Latch()

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
        // Suspends the frame request until the latch is opened (cancelled waiters are removed).
        mutex.await()
        return wrapped.withFrameNanos(onFrame)
    }
}
