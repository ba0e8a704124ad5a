/*
 * Declares the Ktorfit HTTP calls for subscriptions. Each call takes the full request URL from the
 * caller rather than a path under a base URL. Each call returns either a decoded response model or
 * the raw response.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.source

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.PATCH
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.Url

import io.ktor.client.statement.HttpResponse

import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionRequest
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionUpdatedResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionsPageResponse

interface SubscriptionsDataSource {

    /**
     * Fetches one page from the given URL and decodes it into a SubscriptionsPageResponse.
     */
    @GET
    suspend fun getSubscriptions(@Url subscriptionsContentUrl: String): SubscriptionsPageResponse

    /**
     * Returns the raw HttpResponse, so the caller has to check the status and read the body
     * itself.
     */
    @POST
    @Headers("Content-Type: application/json")
    suspend fun setSubscription(
        @Url subscriptionUrl: String,
        @Body requestBody: SubscriptionRequest,
        @Query videoId: String?
    ): HttpResponse

    /**
     * Unlike setSubscription, the reply body is decoded into a SubscriptionUpdatedResponse.
     */
    @PATCH
    @Headers("Content-Type: application/json")
    suspend fun updateSubscription(
        @Url subscriptionUrl: String,
        @Body requestBody: SubscriptionRequest,
    ): SubscriptionUpdatedResponse

    /**
     * Sends no body, so only the URL and the optional videoId query say what is removed.
     */
    @DELETE
    @Headers("Content-Type: application/json")
    suspend fun removeSubscription(
        @Url subscriptionUrl: String,
        @Query videoId: String?
    )
}
