// PromoTabLoader, written from its caller FeedPresenter, which tells this tab's loader apart by its type.
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The promo tab's loader: a default feed over the promo tab's sources. FeedPresenter drops and
 * reloads it on every presenter update, as it does for the subscriptions and notifications tabs.
 */
class PromoTabLoader(
    sources: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false
) : DefaultTabLoaderExt(sources, networkClient, auth, renritecHostProvider, isTablet)
