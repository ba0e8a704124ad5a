package ru.renritec.rutubecore.network.tab.main

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The base of a tab's own source loaders that the tab loader holds as [DeferredLoader]s (written
 * from PinnedVideosSourceLoader's calls): a subclass loads its pages with [loadNextPage], handing
 * null once it has no more, and keeps them for [getItems]. A page is loaded on [scope].
 */
abstract class DeferredSourceLoader(
    val networkClient: NetworkClient,
    protected val auth: AuthorizationManager,
    protected val style: CellStyle?,
    val renritecHostProvider: RenritecHostProvider,
    val source: RtFeedSource,
) : DeferredLoader {

    /** SupervisorJob keeps one failed page load from cancelling the scope. */
    protected val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    private var loaded = false

    @Volatile
    private var hasMore = true

    abstract fun isEmpty(): Boolean

    abstract fun loadNextPage(onFinish: (List<FeedItem>?) -> Unit, skipCache: Boolean)

    abstract fun getItems(): List<FeedItem>

    abstract fun getExtraItems(): List<DefaultFeedItem>

    override fun isLoaded(): Boolean = loaded

    override fun canLoadMore(): Boolean = hasMore

    /** A page handed as null ends the loader's pages; it counts as loaded with no items. */
    override suspend fun loadDefaultItems(index: Int, skipCache: Boolean): List<FeedItem> =
        suspendCancellableCoroutine { continuation ->
            loadNextPage({ items ->
                loaded = true
                if (items == null) hasMore = false
                if (continuation.isActive) {
                    continuation.resume(items.orEmpty())
                }
            }, skipCache)
        }

    override fun loadMore(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        loadNextPage({ items ->
            if (items == null) hasMore = false
            onFinish(items.orEmpty())
        }, skipCache)
    }

    override fun getFeedSource(): RtFeedSource = source

    override fun reset() {
        loaded = false
        hasMore = true
    }
}
