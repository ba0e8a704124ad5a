package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A frame clock that waits until [mutex] is open before passing each frame request on to [wrapped].
 */
class MutexGuardedContext(val wrapped: MonotonicFrameClock) : MonotonicFrameClock {
    /**
     * a is read and c is changed only while holding the lock on b.
     */
    val mutex = cj(5)

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
        val open = synchronized(mutex.b) { mutex.a }
        if (!open) {
            // Suspends the frame request until the continuation is taken from c and resumed.
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(mutex.b) {
                    (mutex.c as ArrayList<Any?>).add(continuation)
                }
                // Removes a cancelled waiter so c holds no continuation after its caller gives up.
                continuation.invokeOnCancellation {
                    synchronized(mutex.b) {
                        (mutex.c as ArrayList<Any?>).remove(continuation)
                    }
                }
            }
        }
        return wrapped.withFrameNanos(onFrame)
    }
}
