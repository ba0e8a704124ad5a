/*
 * Declares the payment endpoints as suspend functions: fetching a payment form for a tariff code,
 * creating an asynchronous payment, and reading a payment's status by its id. Every method is
 * marked to await a connection and to use the Pangolin source.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.shared.payment.data.api.request.PaymentAsyncRequest
import ru.renritec.multiplatform.shared.payment.data.api.response.PayStatusResponse
import ru.renritec.multiplatform.shared.payment.data.api.response.PaymentAsyncResponse
import ru.renritec.multiplatform.shared.payment.data.api.response.PaymentFormResponse

interface PaymentApi {

    @AwaitConnection
    @PangolinSource
    @qh5("v2/payment-form/{tariffCode}")
    suspend fun getPaymentForm(@an9("tariffCode") tariffCode: String): PaymentFormResponse

    /**
     * Creates a payment from a JSON request body, with the idempotency-key value sent next to it.
     */
    @ns5("Content-Type:application/json")
    @AwaitConnection
    @PangolinSource
    @te9("v1/payment/async")
    suspend fun createAsyncPayment(
        @vr5("idempotency-key") idempotencyKey: String,
        @ba1 body: PaymentAsyncRequest,
    ): PaymentAsyncResponse

    @AwaitConnection
    @PangolinSource
    @qh5("v1/payment/{id}/status")
    suspend fun getPaymentStatus(@an9("id") id: String): PayStatusResponse
}
