/*
 * Pages search results for a feed source: the first request uses the source's URL, and later ones
 * use the last response's next link. Each page is fetched on the Default dispatcher in a coroutine
 * kept in loadJob. After analytics tracking, the response, or null on failure, is passed to the
 * callback on the Main dispatcher.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.app.network.response.RtSearchResourceResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource

class SearchFeedSource(
    source: RtFeedSource,
    repository: FeedRepository,
    api: ApiProvider,
    settings: FeedSettings,
    val config: FeedConfig,
    val analytics: AnalyticsDelegate?
) : PagedFeedSource(source, repository, api, null, settings) {

    var loadJob: Job? = null
    var lastResponse: RtSearchResourceResponse? = null
    var pendingRequest: FeedItem? = null

    /**
     * A finished source records the UNAUTHORIZED code as its status and reports no more pages.
     * Before any response there is always more; after one, only if it has both the next flag and a
     * next link.
     */
    override fun hasMore(): Boolean {
        if (isFinished()) {
            status = RequestStatus.UNAUTHORIZED.code
            return false
        }
        return if (lastResponse != null) {
            lastResponse?.hasNext == true && lastResponse?.next != null
        } else {
            true
        }
    }

    override fun getItems(): List<FeedItem> =
        listOfNotNull(pendingRequest)

    override fun isInline(): Boolean = false

    override fun loadNext(isRefresh: Boolean, callback: Function1<Any?, Unit>) {
        loadJob?.cancel()
        val response = lastResponse
        // The first page comes from the feed source, later pages from the last response.
        val url = if (response == null) feedSource.url else response.next
        if (hasMore() && url != null) {
            loadJob = scope.launch {
                fetchPage(SearchRequest(url), callback)
            }
        } else {
            // With no more pages or no URL, the callback gets null at once.
            callback.invoke(null)
        }
    }

    override fun release() {
        super.release()
        loadJob?.cancel()
        pendingRequest = null
    }

    suspend fun fetchPage(request: SearchRequest, callback: Function1<Any?, Unit>) {
        val startTime = System.currentTimeMillis()
        val response: RtSearchResourceResponse? = try {
            withContext(Dispatchers.Default) {
                request.execute()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        withContext(Dispatchers.Main) {
            analytics?.track(request, response, startTime)
            callback.invoke(response)
        }
    }
}
