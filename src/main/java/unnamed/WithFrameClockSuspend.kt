/*
 * Runs block in a child coroutine scope with the given clock, returning after it and its children
 * finish.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock as FrameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun withFrameClockSuspend(
    block: suspend (CoroutineScope, FrameClock) -> Unit,
    parentFrameClock: FrameClock
) {
    coroutineScope { block(this, parentFrameClock) }
}
