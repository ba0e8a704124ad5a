/*
 * Declares the subscriptions contract: it pages Subscription items through the link-based data
 * source it extends, and adds suspend calls that change a subscription by its URL and wrap the
 * outcome in a Result.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.api

import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionsPageResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription

interface SubscriptionsRepository : LinkPaginationDataSource<Subscription, SubscriptionsPageResponse> {

    suspend fun subscribe(
        subscriptionUrl: String,
        videoId: String?,
    ): Result<Subscription>

    suspend fun subscribeOnAllNotifications(
        subscriptionUrl: String,
    ): Result<Subscription>

    suspend fun unsubscribeOnAllNotifications(
        subscriptionUrl: String,
    ): Result<Subscription>

    /**
     * Unlike the other three calls, success here carries no Subscription, only Unit.
     */
    suspend fun unsubscribe(
        subscriptionUrl: String,
        videoId: String?,
    ): Result<Unit>
}
