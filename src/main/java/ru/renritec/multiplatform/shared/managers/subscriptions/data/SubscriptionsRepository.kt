/*
 * Wraps a subscriptions data source: subscribing, unsubscribing and changing notification level
 * return a Result holding any error, while page loading for link pagination lets errors escape.
 * Requests carry a subscription type code, and replies are mapped to Subscription.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data

import io.ktor.client.call.body
import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionRequest
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionUpdatedResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionsPageResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.data.source.SubscriptionsDataSource
import ru.renritec.multiplatform.shared.managers.subscriptions.data.utils.toSubscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType

class SubscriptionsRepository(
    private val dataSource: SubscriptionsDataSource
) : LinkPaginationDataSource<Subscription, SubscriptionsPageResponse> {

    /**
     * Sends the MARKERS type code, decodes the HTTP response body as SubscriptionUpdatedResponse
     * and maps it with the subscription URL; a body that fails to decode becomes a failed Result.
     */
    suspend fun subscribe(
        subscriptionUrl: String,
        videoId: String?
    ): Result<Subscription> = runCatching {
        val request = SubscriptionRequest(SubscriptionType.MARKERS.code)
        dataSource
            .setSubscription(subscriptionUrl, request, videoId)
            .body<SubscriptionUpdatedResponse>().toSubscription(subscriptionUrl)
    }

    /**
     * videoId may be null and is forwarded as is; success carries no value.
     */
    suspend fun unsubscribe(
        subscriptionUrl: String,
        videoId: String?
    ): Result<Unit> = runCatching {
        dataSource.removeSubscription(subscriptionUrl, videoId)
    }

    /**
     * Same update call as the method below, differing only in the type code sent: ALL here, NONE
     * there.
     */
    suspend fun subscribeOnAllNotifications(subscriptionUrl: String): Result<Subscription> =
        runCatching {
            val request = SubscriptionRequest(SubscriptionType.ALL.code)
            dataSource
                .updateSubscription(subscriptionUrl, request)
                .toSubscription()
        }

    suspend fun unsubscribeOnAllNotifications(subscriptionUrl: String): Result<Subscription> =
        runCatching {
            val request = SubscriptionRequest(SubscriptionType.NONE.code)
            dataSource
                .updateSubscription(subscriptionUrl, request)
                .toSubscription()
        }

    /**
     * Returns the data source's page, null included, to the link paginator.
     */
    override suspend fun getContentPage(url: String): SubscriptionsPageResponse? {
        return dataSource.getSubscriptions(url)
    }
}
