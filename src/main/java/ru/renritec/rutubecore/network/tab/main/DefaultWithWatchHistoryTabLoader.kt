/*
 * Extends the default tab loader so that, after every non-null page, a separator with a top margin
 * is inserted right after the first shorts container in items. The page itself is then passed on
 * unchanged, and a success check over the source loaders' last response codes is also exposed.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

class DefaultWithWatchHistoryTabLoader(
    sources: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean,
) : DefaultTabLoaderExt(sources, networkClient, auth, renritecHostProvider, isTablet) {

    override fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        super.loadMoreItems({ list ->
            if (list != null) {
                // This runs on every non-null page, so each page adds another separator whenever a
                // shorts container exists. A null page leaves items untouched.
                addSeparatorFeedItem()
            }
            onFinish(list)
        }, skipCache)
    }

    /**
     * True when at least one source loader's last response code is in 200..299, and false when
     * there are no loaders.
     */
    fun isLoadersAnyLastResponseSuccess() = sourceLoaders.any { loader ->
        loader.responseCode in HTTP_SUCCESS_RANGE
    }

    fun addSeparatorFeedItem() {
        getShortsContainerPosition().takeIf { it != -1 }?.let { index ->
            val default = DefaultFeedItem(
                resource = RtResourceResult.createDefault(),
                feedSource = null,
                cellStyle = cellStylesProvider.separatorMarginTop12(),
            )
            items.add(index + 1, default)
        }

    }

    /**
     * Gives the index of the first item whose style equals the shorts container style, or -1,
     * which means no separator is added.
     */
    private fun getShortsContainerPosition(): Int {
        items.forEachIndexed { index, feedItem ->
            if (feedItem.cellStyle == cellStylesProvider.shortsFeedContainer()) return index
        }
        return -1
    }

    companion object {
        @JvmField
        val HTTP_SUCCESS_RANGE = 200..299
    }

}
