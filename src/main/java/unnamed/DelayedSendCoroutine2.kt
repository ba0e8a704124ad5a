/*
 * After a one-second delay, dispatches an ErrorResult3 built from the owner's payload to its event
 * sink.
 */
package unnamed

import kotlinx.coroutines.delay

internal class DelayedSendCoroutine2(
    private val owner: ErrorSource,
) {
    suspend operator fun invoke() {
        delay(1000)
        owner.eventSink.dispatch(ErrorResult3(owner.payload, null))
    }
}
