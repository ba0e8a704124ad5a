/*
 * Wraps PaymentApi calls in Result values. Creating a payment builds a PaymentAsyncRequest from
 * the tariff, shop and payment method, and it returns only the new payment id. A status lookup
 * converts the raw response into a PayStatus. Network and parsing errors become Result.failure,
 * but coroutine cancellation is rethrown.
 */
package ru.renritec.multiplatform.shared.payment.data.repository

import java.util.concurrent.CancellationException

import ru.renritec.multiplatform.shared.payment.data.api.PaymentApi
import ru.renritec.multiplatform.shared.payment.data.api.request.PaymentAsyncRequest
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.multiplatform.shared.payment.models.PayStatus

internal class PaymentRepositoryImpl(private val dataSource: PaymentApi) : PaymentRepository {
    override suspend fun createAndGetPaymentId(
        tariffCode: String,
        paymentMethodId: String?,
        type: String,
        shopId: String
    ): Result<String> {
        // The try expression yields a Result<PaymentAsyncResponse>, and the map after it extracts
        // result.paymentId while leaving a failure unchanged.
        return try {
            val paymentMethod = PaymentAsyncRequest.PaymentMethod(
                type = type,
                paymentMethodId = paymentMethodId
            )
            val confirmation = PaymentAsyncRequest.Confirmation(returnUrl = "")
            val requestBody =
                PaymentAsyncRequest(
                    confirmation = confirmation,
                    paymentMethod = paymentMethod,
                    shopId = shopId,
                    tariffCode = tariffCode,
                )

            val response = dataSource.createPaymentId(body = requestBody)

            Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.map { response -> response.result.paymentId }
    }

    override suspend fun getPaymentStatus(paymentId: String): Result<PayStatus> {
        return try {
            val result = dataSource.getPayStatus(paymentId)

            // The conversion runs inside the try, so an error in toPayStatus also returns a
            // failure.
            Result.success(value = result.toPayStatus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
