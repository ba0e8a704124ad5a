/*
 * Builds a catalog tab on top of DefaultTabLoaderExt, either from a list of feed sources or from
 * one source wrapped in a SinglePageNonInlineSourceLoader with an optional cell style. Once the
 * base loader delivers each page, decorator items are removed from the tab's accumulated items,
 * and only then does the caller's callback run.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItem
import ru.renritec.rutubecore.network.source.SinglePageNonInlineSourceLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

class CatalogTabLoader(
    loaders: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
) : DefaultTabLoaderExt(
    sources = loaders,
    networkClient = networkClient,
    authManager = auth,
    renritecHostProvider = renritecHostProvider
) {

    /**
     * Passes an empty source list to the primary constructor, so the single-page non-inline loader
     * added below is the only source loader; cellStyle is handed to that loader unchanged and may
     * be null.
     */
    constructor(
        loader: RtFeedSource,
        networkClient: NetworkClient,
        auth: AuthorizationManager,
        renritecHostProvider: RenritecHostProvider,
        cellStyle: CellStyle?
    ) : this(
        loaders = listOf(),
        networkClient = networkClient,
        auth = auth,
        renritecHostProvider = renritecHostProvider
    ) {
        addSourceLoader(
            SinglePageNonInlineSourceLoader(
                source = loader,
                networkClient = networkClient,
                auth = auth,
                renritecHostProvider = renritecHostProvider,
                style = cellStyle
            )
        )
    }

    override fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        // Decorator items are stripped only from the tab's accumulated list. The callback still
        // receives the batch exactly as the base loader delivered it.
        super.loadMoreItems({ loadedItems ->

            this.items.removeAll { it is DecoratorFeedItem }

            // Runs after the removal, so a caller that reads items inside onFinish sees no
            // decorator entries.
            onFinish?.invoke(loadedItems)
        }, skipCache)

    }

}
