/*
 * Waits for the delay configured under DelayKeys.DELAY, then invokes the owner's callback if one
 * is set at that point.
 */
package unnamed

import kotlinx.coroutines.delay

internal class DelayedCallbackCoroutine(
    private val owner: CallbackOwner
) {
    suspend operator fun invoke() {
        val delayMillis = owner.lookup(DelayKeys.DELAY).delayMillis
        delay(delayMillis)
        owner.callback?.invoke()
    }
}
