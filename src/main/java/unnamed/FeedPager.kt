/*
 * Pages a feed: page 0 loads the source's own URL, and later pages follow the previous response's
 * next link. Each load runs as a coroutine whose job is kept in loadJob2, so a new load or a reset
 * cancels the one before it. Errors reach the base handler first, then an error-code handler on
 * the main dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as FeedSettings
import unnamed.AuthStateProvider as FeedCache

class FeedPager(
    source: RtFeedSource,
    loader: RemoteSourceLoader,
    cache: FeedCache,
    settings: FeedSettings,
    config: FeedConfig,
    initialPage: Int
) : FeedPageLoader(source, cache, settings, loader, null, null, false, config, 192) {

    var offset: Int = 0
    var pageCount: Int = 0
    var loadJob2: Job? = null

    /**
     * Returns false while a load is running; otherwise it returns true only when items is still
     * empty.
     */
    override fun hasMore(): Boolean {
        if (isLoading()) return false
        return items.isEmpty()
    }

    override fun loadNextPage(reload: Boolean, callback: OneArgFunction) {
        // With no data source the callback gets null; otherwise the offset and page counters
        // restart before page 0 loads.
        if (dataSource() == null) {
            callback(null)
        } else {
            offset = 0
            pageCount = 0
            loadPage(0, callback, reload)
        }
    }

    override fun reset() {
        super.reset()
        // Cancels this class's own load job on top of whatever the base reset clears.
        loadJob2?.cancel(null)
    }

    override suspend fun onError(e: Throwable, callback: OneArgFunction) {
        super.onError(e, callback)
        val dispatcher = Dispatchers.Main
        val defaults = DefaultValues.defaultOptions
        val errorHandler = ErrorCodeHandler(this, e, callback, null)
        // Runs ErrorCodeHandler on Dispatchers.Main, after the base error handling has finished.
        CoroutineLauncher.withContext(dispatcher, errorHandler)
    }

    fun loadPage(page: Int, callback: OneArgFunction, reload: Boolean) {
        // Cancels any earlier load so only the newest page request stays running.
        loadJob2?.cancel(null)
        val resolvedUrl: String? = if (page == 0) {
            source.url
        } else {
            val feedResponse = response
            // A next link is used only when hasNext is true, next is non-null and pageCount is
            // below 3; at pageCount 3 the URL is null.
            if (feedResponse != null && feedResponse.hasNext == true && response?.next != null && pageCount < 3) {
                response?.next
            } else {
                null
            }
        }
        if (resolvedUrl == null) {
            // With no URL to load, the callback gets the current items and no coroutine is
            // launched.
            callback(items)
            return
        }
        val loadCoroutine = LoadPageCoroutine(this, resolvedUrl, reload, page, callback, null)
        loadJob2 = CoroutineLauncher.launch(scope, null, null, loadCoroutine, 3)
    }
}
