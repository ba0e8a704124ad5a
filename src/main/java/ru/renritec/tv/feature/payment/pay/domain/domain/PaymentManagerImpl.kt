/*
 * Creates a payment through the repository, then polls its status and turns each outcome into a
 * PayEvent sent through the single sender that payEventsFlow exposes.
 * createAndStartTrackingPayment suspends for the whole run, so events arrive while it is still
 * running. The run ends on a final status, a failed status request or the timeout.
 */
package ru.renritec.tv.feature.payment.pay.domain.domain

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withTimeoutOrNull

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.multiplatform.shared.payment.models.PayStatus
import ru.renritec.multiplatform.shared.payment.models.Status

internal class PaymentManagerImpl(
    private val shopId: String,
    private val shopIdDev: String,
    private val repository: PaymentRepository,
    private val renritecHostProvider: RenritecHostProvider,
) : PaymentManager {

    /**
     * Any host string other than this exact value selects the dev shop id, even one that differs
     * only by a missing trailing slash.
     */
    private val isDev = renritecHostProvider.renritecHost != "https://renritec.ru/"

    /**
     * There is one sender per instance, so every payment started here reports through the same
     * flow.
     */
    private val payEventSender = SingleEventSender<PayEvent>()

    override fun payEventsFlow(): Flow<PayEvent> = payEventSender.observe()

    override suspend fun createAndStartTrackingPayment(
        tariffCode: String,
        type: String,
        paymentMethodId: String?,
    ) {
        val shopId = shopId.resolveShopId(shopIdDev, isDev)
        val createPaymentResult =
            repository.createAndGetPaymentId(tariffCode, paymentMethodId, type, shopId)
        createPaymentResult.exceptionOrNull()?.let { throwable: Throwable ->
            if (throwable is CancellationException) return
            sendError(throwable)
            return
        }
        // Reached only when the result holds no exception, so it carries the payment id.
        val paymentId = createPaymentResult.getOrNull()!!
        // Bounds the whole polling loop; the block returns null only if TIMEOUT elapses first.
        val result = withTimeoutOrNull(TIMEOUT) {
            var paymentStatus = getStatusOrNull(paymentId)
            var isLinkReceived = false
            // A null status means the request failed and an Error was already sent, so polling
            // stops without a Cancel.
            while (currentCoroutineContext().isActive && paymentStatus != null) {
                when (paymentStatus.status) {
                    Status.PENDING -> {
                        // The QR link is sent once, on the first PENDING status; later PENDING
                        // polls only wait.
                        if (!isLinkReceived) {
                            payEventSender.send(PayEvent.Link(paymentStatus.qrLink))
                            isLinkReceived = true
                        }
                        delay(POLLING_TIMEOUT)
                    }

                    Status.NEW -> {
                        delay(POLLING_TIMEOUT)
                    }

                    // Both statuses count as paid; returning from the block yields Unit, not null,
                    // so no extra Cancel follows.
                    Status.WAITING_FOR_CAPTURE,
                    Status.SUCCEEDED,
                        -> {
                        payEventSender.send(
                            PayEvent.Success
                        )
                        return@withTimeoutOrNull
                    }

                    Status.CANCELED,
                    Status.FAILED,
                    Status.UNKNOWN,
                        -> {
                        payEventSender.send(
                            PayEvent.Cancel
                        )
                        return@withTimeoutOrNull
                    }
                }
                paymentStatus = getStatusOrNull(paymentId)
            }
        }

        // For example, a payment still PENDING after 600000 ms ends here with a Cancel event.
        if (result == null) {
            payEventSender.send(PayEvent.Cancel)
        }
    }

    private suspend fun getStatusOrNull(paymentId: String): PayStatus? {
        val paymentStatusResult = repository.getPaymentStatus(paymentId)
        paymentStatusResult.exceptionOrNull()?.let { throwable ->
            if (throwable is CancellationException) {
                throw throwable
            } else {
                sendError(throwable)
                return null
            }
        }
        return paymentStatusResult.getOrThrow()
    }

    private fun sendError(error: Throwable) {
        payEventSender.send(
            PayEvent.Error(error)
        )
    }

    private fun String.resolveShopId(shopIdDev: String, isDev: Boolean) =
        if (isDev) shopIdDev else this

    companion object {
        /**
         * 600000 ms is ten minutes; at 2000 ms between polls this allows at most about 300 status
         * requests.
         */
        private const val TIMEOUT = 600000L
        private const val POLLING_TIMEOUT = 2_000L
    }
}
