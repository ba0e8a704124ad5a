package ru.renritec.rutubecore.network.tab.main

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A source loader as the tab loader holds it (written from DefaultTabLoaderExt's calls): the
 * [loader]'s pages, its first page counted as loaded once it has answered. The source loaders
 * carry isInline as a property where [DeferredLoader] has a function of the same JVM name, so
 * the tab keeps them through this class.
 */
open class SourceLoaderDeferred(val loader: SourceLoader) : DeferredLoader {

    /** A loader built over a loaded response holds its first page already. */
    @Volatile
    private var loaded = loader.loadedItems.isNotEmpty()

    override fun isInline(): Boolean = loader.isInline

    override fun isLoaded(): Boolean = loaded

    override fun canLoadMore(): Boolean = loader.haveMore()

    /** A failed first page counts as loaded with no items. */
    override suspend fun loadDefaultItems(index: Int, skipCache: Boolean): List<FeedItem> =
        suspendCancellableCoroutine { continuation ->
            loader.loadNextPage(skipCache) { items ->
                loaded = true
                if (continuation.isActive) {
                    continuation.resume(items.orEmpty())
                }
            }
        }

    override fun loadMore(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        loader.loadNextPage(skipCache) { items -> onFinish(items.orEmpty()) }
    }

    override fun getFeedSource(): RtFeedSource = loader.rtFeedSource

    override fun reset() {
        loader.stopAndClear()
        loaded = false
    }
}
