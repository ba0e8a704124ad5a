/*
 * Waits 150 ms, then resets the handler's state; if the coroutine is cancelled during the wait,
 * the reset is skipped.
 */
package unnamed

import kotlinx.coroutines.delay

internal class DelayedCallCoroutine(private val handler: KeyPressHandler) {
    suspend operator fun invoke() {
        delay(150)
        handler.resetState()
    }
}
