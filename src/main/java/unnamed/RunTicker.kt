/*
 * Calls toggle on the animation state every 500 milliseconds, starting at once, until the calling
 * coroutine is cancelled.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

private suspend fun runTicker(alphaDelegate: AnimationStateRef) {
    val period = 500.milliseconds
    val initialDelay = 0L
    flow {
        delay(initialDelay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }.collect { alphaDelegate.toggle() }
}
