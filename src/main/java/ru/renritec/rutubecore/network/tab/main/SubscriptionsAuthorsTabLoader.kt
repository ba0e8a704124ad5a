// SubscriptionsAuthorsTabLoader, written from its caller FeedPresenter, which tells this tab's loader apart by its type.
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The subscriptions tab's loader of the subscribed authors' feed: a default feed over its sources.
 * FeedPresenter loads it without the initial async load.
 */
class SubscriptionsAuthorsTabLoader(
    sources: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false
) : DefaultTabLoaderExt(sources, networkClient, auth, renritecHostProvider, isTablet)
