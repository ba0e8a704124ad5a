/*
 * Ktorfit HTTP contract for paid subscriptions: listing common subscriptions, fetching product
 * tariffs, turning auto-renewal off and back on, and reading entry point settings.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.PATCH
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import io.ktor.client.statement.HttpResponse

import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request.RecoverySubscriptionRequest
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request.TurnOffSubscriptionRequest
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse

internal interface PaidSubscriptionsApi {

    /**
     * Only this call returns a decoded model; every other call returns the raw HttpResponse for
     * the caller to check and parse.
     */
    @GET("api/common_subscription/list")
    suspend fun getCommonSubscriptionList(): CommonSubscriptionResponse

    @GET("v3/product-tariff")
    suspend fun getPaidSubscriptionsV3(
        @Query("productCode") productCode: String?
    ): HttpResponse

    /**
     * Both PATCH calls send a JSON body, with the content type set by this header.
     */
    @Headers("Content-Type:application/json")
    @PATCH("/v1/payment/recurrent-rescission")
    suspend fun turnOffSubscription(
        @Body body: TurnOffSubscriptionRequest
    ): HttpResponse

    @Headers("Content-Type:application/json")
    @PATCH("v1/payment/recurrent-recovery")
    suspend fun recoverySubscription(
        @Body body: RecoverySubscriptionRequest
    ): HttpResponse

    /**
     * The entry point name is substituted into the path placeholder.
     */
    @GET("common_subscription/entry_points/{entry_point_name}")
    suspend fun getEntryPointSettings(
        @Path("entry_point_name") entryPointName: String
    ): HttpResponse
}
