/*
 * Requests a MARKERS subscription for a video and turns the response into subscription info built
 * with the same URL.
 */
package unnamed

import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionRequest
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionResponse

class SubscriptionFetcher(
    private val networkClient: AuthorizedNetworkClient,
    private val subscriptionUrl: String,
    private val videoId: String,
) {

    suspend operator fun invoke(): Any {
        val request = SubscriptionRequest(SubscriptionType.MARKERS.code)
        // The cast throws ClassCastException if subscribe returns anything other than a
        // SubscriptionResponse.
        val response = networkClient.client.subscribe(subscriptionUrl, request, videoId) as SubscriptionResponse
        return UiHelpers3.buildSubscriptionInfo(response, subscriptionUrl)
    }
}
