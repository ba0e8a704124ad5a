/*
 * Builds a SubscriptionsManager from a host provider, a network client and the authorization
 * manager. It creates one repository and wraps it in a paginator that starts at the cards
 * endpoint. It then hands both, along with the optional trackers, to the implementation.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.factory

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.subscriptions.ChannelNotificationSubscriptionsAnalyticsTracker
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManagerTracker
import ru.renritec.multiplatform.shared.managers.subscriptions.api.SubscriptionsRepository
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.SubscriptionsPaginator
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun SubscriptionsManager(
    hostProvider: RenritecHostProvider,
    networkClient: NetworkClient,
    authorizationManager: AuthorizationManager,
    tracker: SubscriptionsManagerTracker? = null,
    channelNotificationTracker: ChannelNotificationSubscriptionsAnalyticsTracker? = null,
): SubscriptionsManager {
    // This single repository is passed both to the paginator as its page source and to the
    // manager, so both work through the same instance.
    val repository = SubscriptionsRepository(
        hostProvider = hostProvider,
        networkClient = networkClient,
    )
    // Gets the same host provider as the repository, so the paginator's starting URL uses the same
    // host.
    val paginator = SubscriptionsPaginator(hostProvider, repository)

    // Both trackers default to null and are passed on unchanged, so callers need not supply
    // analytics.
    return SubscriptionsManagerImpl(
        authorizationManager = authorizationManager,
        subscriptionsPaginator = paginator,
        repository = repository,
        tracker = tracker,
        channelNotificationTracker = channelNotificationTracker,
    )
}
