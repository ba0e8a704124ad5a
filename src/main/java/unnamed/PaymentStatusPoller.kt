/*
 * Polls the payment status every two seconds and turns each result into events on the reporter's
 * error channel. Success or authorization sends PaySuccess, and a cancel, reject or disable sends
 * PaymentIdleEvent; both end polling.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PaymentStatusPoller(
    private val reporter: SessionReporter,
    private val paymentId: String,
    private val productCode: String,
) {
    suspend fun poll() {
        // The first request runs before the loop, so the status is checked at once.
        var result: PaymentStatus? = reporter.requestAndReport(paymentId, productCode)
        var shown = false
        while (coroutineContext.isActive) {
            if (result == null) return
            when (result.status) {
                // A pending result just waits for the next poll.
                PaymentResultStatus.PENDING -> {}
                PaymentResultStatus.PARTIAL_HOLD -> {
                    // The details are reported only once per polling session
                    if (!shown) {
                        result.paymentDetails?.let {
                            reporter.errorChannel.trySend(PaymentDetailsEvent(it))
                            // shown is set only when details exist, so a hold without details is
                            // checked again on the next poll.
                            shown = true
                        }
                    }
                }
                PaymentResultStatus.SUCCESS,
                PaymentResultStatus.AUTHORIZED -> {
                    reporter.errorChannel.trySend(PaySuccess(result))
                    return
                }
                PaymentResultStatus.CANCELED,
                PaymentResultStatus.REJECT,
                PaymentResultStatus.DISABLED -> {
                    reporter.errorChannel.trySend(PaymentIdleEvent)
                    return
                }
            }
            // The wait between requests is 2000 ms.
            delay(2000L)
            result = reporter.requestAndReport(paymentId, productCode)
        }
    }
}
