/*
 * Blinks a progress value between 1 and 0 every 500 ms after stopping any earlier job. When the
 * toggle is disabled, the value stays at 1 until cancelled.
 */
package unnamed

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

suspend fun progressAnimationSuspend(
    oldJob: kotlinx.coroutines.Job?,
    toggle: AnimatableToggle
) {
    val progress = toggle.progress
    // The previous job is cancelled and joined before progress is touched.
    if (oldJob != null) {
        oldJob.cancelAndJoin()
    }
    try {
        progress.floatValue = 1.0f
        if (!toggle.enabled) {
            awaitCancellation()
        }
        // The first 1-to-0 switch waits 500 ms. After that, each loop pass spends 500 ms at 0 and
        // 500 ms at 1.
        delay(500)
        while (true) {
            progress.floatValue = 0.0f
            delay(500)
            progress.floatValue = 1.0f
            delay(500)
        }
    } catch (th: Throwable) {
        // On cancellation or any failure, progress resets to 0 before the exception is rethrown,
        // so an interrupted blink never leaves it at 1.
        progress.floatValue = 0.0f
        throw th
    }
}
