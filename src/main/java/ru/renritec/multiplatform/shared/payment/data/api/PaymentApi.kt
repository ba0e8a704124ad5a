/*
 * Ktorfit declaration of the payment HTTP endpoints: one call creates a payment asynchronously and
 * the other reads a payment's status by id.
 */
package ru.renritec.multiplatform.shared.payment.data.api

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path

import ru.renritec.multiplatform.shared.payment.data.api.request.PaymentAsyncRequest
import ru.renritec.multiplatform.shared.payment.data.api.response.PayStatusResponse
import ru.renritec.multiplatform.shared.payment.data.api.response.PaymentAsyncResponse

interface PaymentApi {

    /**
     * Posts the request body as JSON, and the response carries the created payment id inside its
     * result.
     */
    @Headers("Content-Type:application/json")
    @POST("v1/payment/async")
    suspend fun createPaymentId(
        @Body body: PaymentAsyncRequest
    ): PaymentAsyncResponse

    /**
     * The id argument fills the {id} segment of the path.
     */
    @GET("v1/payment/{id}/status")
    suspend fun getPayStatus(@Path("id") id: String): PayStatusResponse
}
