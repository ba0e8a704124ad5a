/*
 * Ktorfit request declarations for saved payment cards: a GET decoded into PaymentMethodsResponse
 * and a DELETE by method id.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api

import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query
import io.ktor.client.statement.HttpResponse
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.PaymentMethodsResponse

interface PaymentMethodsApi {
    @GET("/v1/payment-methods/user/saved")
    suspend fun getSavedCards(): PaymentMethodsResponse

    /**
     * The id goes in the query string, so id "abc" requests
     * /v1/payment-methods/?paymentMethodId=abc.
     */
    @DELETE("/v1/payment-methods/")
    suspend fun deletePaymentMethod(@Query("paymentMethodId") paymentMethodId: String): HttpResponse
}
