/*
 * Extends the default tab loader for a feed that mixes video cells with a shorts container. After
 * each loaded batch, unavailable videos and shorts are switched to their unavailable cell styles.
 * A "Видео" header decorator is then inserted into items just after the shorts container. A helper
 * reports whether any source loader's last response was a 2xx.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.launch
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItem
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.model.feeditems.ShortsFeedItem
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

class DefaultWithLikedVideosTabLoader(
    sources: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false
) : DefaultTabLoaderExt(
    sources = sources,
    networkClient = networkClient,
    authManager = auth,
    renritecHostProvider = renritecHostProvider,
    isTablet = isTablet
) {

    /**
     * The launched addNewItems is not awaited. handleUnavailableItems therefore sees only what
     * items holds when the constructor reaches it.
     */
    constructor(
        loader: BaseSourceLoader,
        networkClient: NetworkClient,
        auth: AuthorizationManager,
        renritecHostProvider: RenritecHostProvider,
    ) : this(
        sources = listOf(),
        networkClient = networkClient,
        auth = auth,
        renritecHostProvider = renritecHostProvider,
        isTablet = false
    ) {
        addSourceLoader(loader)
        loaderScope.launch {
            addNewItems(listOf(loader))
        }
        handleUnavailableItems(items)
    }

    override fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        super.loadMoreItems({
            if(it != null) {
                // Only the new batch is restyled, but addHeader then works on the whole
                // accumulated items list.
                handleUnavailableItems(loadedItems = it)
                addHeader()
            }

            onFinish(it)
        }, skipCache)
    }

    /**
     * Returns false when there are no source loaders, because any on an empty list is false.
     */
    fun isLoadersAnyLastResponseSuccess(): Boolean{
        return sourceLoaders.any {
            it.responseCode in HTTP_SUCCESS_RANGE
        }
    }

    fun addHeader() {
        // Returns early if items is empty or ends with the shorts container, so the header is
        // never placed as the last item.
        if (items.isEmpty() || items.lastOrNull()?.cellStyle == cellStylesProvider.shortsFeedContainer()) {
            return
        }

        val decoratorFeedItem =
            DecoratorFeedItem(
                source = RtFeedSource(
                    name = "Видео"
                ), cellStyle = cellStylesProvider.header(), null
            )
        // If there is no shorts container, the position is -1 and the header goes to index 0; if
        // the container is at index 3, the header goes to index 4.
        items.add(getShortsContainerPosition() + 1, decoratorFeedItem)
    }

    /**
     * Linear scan that returns the index of the first item whose cellStyle equals the shorts
     * container style, or -1 if none matches.
     */
    fun getShortsContainerPosition(): Int {
        for (i in 0 until items.count()) {
            if (items[i].cellStyle == cellStylesProvider.shortsFeedContainer()) {
                return i
            }
        }
        return -1
    }

    /**
     * Changes cellStyle in place. Items that match none of the three styles, or whose resource is
     * not marked unavailable, keep their current style.
     */
    fun handleUnavailableItems(loadedItems: List<FeedItem>) {
        loadedItems.forEach {
            when (it.cellStyle) {
                cellStylesProvider.videoFeedMini() -> {
                    if ((it as? DefaultFeedItem)?.resource?.unavailable == true) {
                        it.cellStyle = cellStylesProvider.videoFeedMiniUnavailable()
                    }
                }

                // Only the inner shorts items are restyled. The container keeps its own style, so
                // getShortsContainerPosition and addHeader still find it.
                cellStylesProvider.shortsFeedContainer() -> {
                    (it as? InlineFeedItem)?.innerFeedItems?.forEach { feedItem ->
                        if ((feedItem as? ShortsFeedItem)?.resource?.unavailable == true) {
                            feedItem.cellStyle = cellStylesProvider.shortsFeedUnavailable()
                        }
                    }
                }

                cellStylesProvider.shortsFeedNoInline() -> {
                    if ((it as? ShortsFeedItem)?.resource?.unavailable == true) {
                        it.cellStyle = cellStylesProvider.shortsFeedNoInlineUnavailable()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val HTTP_SUCCESS_RANGE = (200..299)
    }
}
