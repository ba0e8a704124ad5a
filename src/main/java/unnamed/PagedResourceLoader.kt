/*
 * Loads a feed section page by page. At construction the initial response's results become
 * ResourceFeedItems passed through prepareItems; loadNext cancels any running job and launches a
 * coroutine for the source URL or the response's next link, and loadPage reads the body on the IO
 * dispatcher and hands the parsed response, or null on failure, to a handler on the main
 * dispatcher. reset cancels loading and drops items and the response, so the next load starts
 * again from the source URL.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

abstract class PagedResourceLoader(
    config: LoaderConfig,
    feedType: FeedType?,
    services: LoaderServices,
    tracker: LoaderTracker,
    items: List<Any?>?,
    source: RtFeedSource,
    initialResponse: RtResourceResponse?,
) : FeedSectionLoader(source, services, config, feedType, tracker) {
    var loadJob: Job? = null
    var response: RtResourceResponse? = initialResponse

    val isLoadable: Boolean = true
    val sourceItems: List<Any?>? = items
    val loadedItems: ArrayList<Any?> = ArrayList()

    /**
     * A null response means no page has been fetched yet, so loading is allowed; a missing feed
     * type or a page limit of 1 stops further pages, and otherwise both hasNext and a non-null
     * next link are required.
     */
    override fun canLoadMore(): Boolean {
        val current = response
        if (current == null) return true
        if (currentFeedType() == null) return false
        val extraParams = this.source.extraParams
        val pageLimit = extraParams?.pageLimit
        if (pageLimit != null && pageLimit == 1) return false
        return response?.hasNext == true && response?.next != null
    }

    override fun loadNext(force: Boolean, onLoaded: (Any?) -> Unit) {
        loadJob?.cancel(null)
        val current = response
        val url = if (current == null) this.source.url else current.next
        // When nothing can be loaded the callback still runs, with null, so callers are always
        // answered.
        if (!canLoadMore() || url == null) {
            onLoaded.invoke(null)
            return
        }
        loadJob = scope.launch(block = PageLoadCoroutine(this, url, onLoaded, null))
    }

    suspend fun loadPage(
        request: NetworkResponse,
        onLoaded: (Any?) -> Unit,
    ) {
        // Cancellation is rethrown so a cancelled job stops here; any other error becomes a null
        // response for the handler.
        val result = try {
            Result.success(withContext(Dispatchers.IO, ResponseBodyReader4(request, null)) as RtResourceResponse?)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val loaded = result.getOrNull()
        withContext(Dispatchers.Main, ResourceResponseHandler(this, request, loaded, onLoaded, null))
    }

    override fun reset() {
        super.reset()
        loadJob?.cancel(null)
        loadedItems.clear()
        response = null
    }

    override fun isInline(): Boolean = false

    open fun prepareItems(list: ArrayList<Any?>): List<Any?> {
        return list
    }

    /**
     * This block runs after the property initializers above, so loadedItems already exists; it
     * calls the open prepareItems during construction, so overrides must not rely on subclass
     * properties.
     */
    init {
        code = response?.code
        currentFeedType()?.let { type ->
            response?.let { resp ->
                val results = resp.results
                if (results != null) {
                    val built = ArrayList<Any?>(results.size).apply {
                        results.forEach { result ->
                            add(ResourceFeedItem(result, source, type, null, null, null, null, 248))
                        }
                    }
                    loadedItems.addAll(prepareItems(built))
                }
            }
        }
    }
}
