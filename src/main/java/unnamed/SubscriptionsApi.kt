/*
 * Declares Ktorfit HTTP endpoints for listing, adding and removing subscriptions, each taking its
 * full URL at call time through @Url and marked with @Authorization.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.Url
import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.Authorization
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionRequest
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionsPageResponse

interface SubscriptionsApi {
    @GET
    @Authorization
    @AwaitConnection
    suspend fun getSubscriptions(@Url subscriptionsContentUrl: String): SubscriptionsPageResponse

    /**
     * Posts the JSON request body to the given URL, with the video id as the video_id query
     * parameter, and returns the parsed response.
     */
    @Headers("Content-Type: application/json")
    @Authorization
    @POST
    suspend fun subscribe(
        @Url subscriptionUrl: String,
        @Body requestBody: SubscriptionRequest,
        @Query("video_id") videoId: String,
    ): SubscriptionResponse

    /**
     * Sends a DELETE to the given URL, with the video id as the video_id query parameter, and
     * returns no value.
     */
    @Headers("Content-Type: application/json")
    @DELETE
    @Authorization
    suspend fun unsubscribe(
        @Url subscriptionUrl: String,
        @Query("video_id") videoId: String,
    )
}
