/*
 * Adapts a NonInlineSourceLoader to the DeferredLoader calls. loadDefaultItems suspends until the
 * first page's callback and marks the source loaded, and loadMore passes later pages on. reset
 * clears the pages so the next load starts again from source.url. A null page from the inner
 * loader reaches callers as an empty list.
 */
package ru.renritec.rutubecore.network.source

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.tab.main.DeferredLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The loader of a tab's "schedule" or "grid" source (written from the tab loader's calls): the
 * source's pages, read one after another by a [NonInlineSourceLoader] of the source.
 */
class ScheduleFeedLoader(
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    style: CellStyle?,
    renritecHostProvider: RenritecHostProvider,
    private val source: RtFeedSource,
) : DeferredLoader {

    private val pages = NonInlineSourceLoader(
        source = source,
        networkClient = networkClient,
        auth = auth,
        renritecHostProvider = renritecHostProvider,
        style = style,
    )

    @Volatile
    private var loaded = false

    override fun isInline(): Boolean = false

    override fun isLoaded(): Boolean = loaded

    override fun canLoadMore(): Boolean = pages.haveMore()

    /** A failed first page counts as loaded with no items. */
    override suspend fun loadDefaultItems(index: Int, skipCache: Boolean): List<FeedItem> =
        suspendCancellableCoroutine { continuation ->
            pages.loadNextPage(skipCache) { items ->
                loaded = true
                // The waiting coroutine may have been cancelled before the page arrived. In that
                // case it is not resumed.
                if (continuation.isActive) {
                    continuation.resume(items.orEmpty())
                }
            }
        }

    override fun loadMore(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        // Unlike loadDefaultItems, this leaves loaded untouched. A failed page and an empty page
        // both reach onFinish as an empty list.
        pages.loadNextPage(skipCache) { items -> onFinish(items.orEmpty()) }
    }

    override fun getFeedSource(): RtFeedSource = source

    override fun reset() {
        pages.stopAndClear()
        loaded = false
    }
}
