package ru.renritec.app.network.tab

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.showcase.data.model.feed.RtFeedSource

class TabLoaderWithOnEmptyStub(
    private val onEmptyItem: FeedItem,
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
     * The placeholder replaces the result only when nothing real was loaded and every source's
     * last response code is 200..204. A failed source falls through and passes the list on, so
     * errors are not shown as an empty channel. The placeholder is also added to items,
     * which keeps it with the stored items.
     */
    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        super.loadMoreItems(skipCache) { list ->
            if (isLoadedItemsEmpty() && isLoadersLastResponseSuccess()) {
                items.add(onEmptyItem)
                onFinish(listOf(onEmptyItem))
            } else {
                onFinish(list)
            }
        }
    }

    /**
     * all() is true on an empty list, so no items at all counts as empty, the same as only empty
     * inline rows.
     */
    fun isLoadedItemsEmpty() = items.all {
        it is InlineFeedItem && it.innerFeedItems?.isEmpty() == true
    }

    private fun isLoadersLastResponseSuccess(): Boolean {
        return sourceLoaders.all {
            it.responseCode in 200..204
        }
    }
}
