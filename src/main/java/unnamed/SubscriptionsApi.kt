package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.Authorization
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionRequest
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionsPageResponse

interface SubscriptionsApi {
    /**
     * Only getSubscriptions is marked AwaitConnection.
     */
    @qh5
    @Authorization
    @AwaitConnection
    suspend fun getSubscriptions(@rif subscriptionsContentUrl: String): SubscriptionsPageResponse

    /**
     * subscribe sends a JSON SubscriptionRequest body and also passes videoId separately as
     * "video_id".
     */
    @ns5("Content-Type: application/json")
    @Authorization
    @te9
    suspend fun subscribe(
        @rif subscriptionUrl: String,
        @ba1 requestBody: SubscriptionRequest,
        @cta("video_id") videoId: String,
    ): SubscriptionResponse

    /**
     * unsubscribe returns Unit, so any response body is ignored.
     */
    @ns5("Content-Type: application/json")
    @o73
    @Authorization
    suspend fun unsubscribe(
        @rif subscriptionUrl: String,
        @cta("video_id") videoId: String,
    )
}
