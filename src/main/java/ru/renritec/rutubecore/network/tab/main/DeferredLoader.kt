package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * One feed source of a tab that [DefaultTabLoaderExt] loads on demand (written from the tab
 * loader's calls): its first page by the source's position in the tab, then further pages while
 * it can load more. Inline sources are loaded by their shelf, not by the tab.
 */
interface DeferredLoader {

    fun isInline(): Boolean

    /** True once the first page has been loaded. */
    fun isLoaded(): Boolean

    fun canLoadMore(): Boolean

    /** Loads the first page; [index] is the source's position among the tab's loaders. */
    suspend fun loadDefaultItems(index: Int, skipCache: Boolean): List<FeedItem>

    /** Loads the next page and hands it to [onFinish]. */
    fun loadMore(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean)

    fun getFeedSource(): RtFeedSource

    /** Forgets the loaded pages, so the next load starts from the first page again. */
    fun reset()
}
