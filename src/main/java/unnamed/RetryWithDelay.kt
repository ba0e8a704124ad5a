/*
 * Runs block up to maxRetryCount times with delayMillis between tries, returning Unit on the first
 * success and null otherwise.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.RetryWithDelay(
    /**
     * Количество попыток
     */
    maxRetryCount: Int, block: suspend () -> Boolean,
    /**
     * Задержка между попытками в миллисекундах
     */
    delayMillis: Long,
): Any? {
    repeat(maxRetryCount) { index ->
        if (!isActive) {
            return null
        }
        if (block()) {
            return Unit
        }
        // There is no pause after the last try: 3 tries give at most 2 delays.
        if (index != maxRetryCount - 1)
            delay(delayMillis)
    }
    // Also reached when maxRetryCount is zero or negative.
    return null
}
