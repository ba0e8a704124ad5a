/*
 * Loads an inline feed source page by page and presents everything loaded so far as one
 * InlineFeedItem. loadSource cancels any running load, checks hasMore, then launches a coroutine
 * on the base scope to fetch the next page or the first page. handleResponse stores a fetched
 * response, maps its results off the main thread using the cell style, appends them to items and
 * reports the new page on the main thread. hasMore and getItems both depend on the source's cell
 * style having a child style, and reset clears the paging state so the next load starts again from
 * source.url.
 */
package unnamed

import java.util.LinkedList
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.network.style.cellStyleOfSource
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as FeedSettings
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient as FeedRepository
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider as FeedConfig
import ru.renritec.rutubecore.model.feeditems.FeedItem as Feed
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import unnamed.AuthStateProvider as FeedCache

internal class InlineSourceLoader(
    source: RtFeedSource,
    backgroundsRepository: FeedRepository,
    cacheStateApi: FeedCache,
    tracker: FeedSettings,
    private val sourceContext: FeedConfig,
    private val autoPlay: Boolean,
) : FeedSourceBase(
    source,
    cacheStateApi,
    null,
    tracker,
), KoinComponent {

    /**
     * Holds the mapped items of every handled page in order. getItems wraps a copy, so later pages
     * do not change a list it has already returned.
     */
    private val items = LinkedList<Feed>()

    private var nextUrl: String? = null

    /**
     * Handle to the load in progress, which is cancelled before each new load and on reset so that
     * the previous fetch is abandoned.
     */
    private var loadJob: Job? = null

    /**
     * The source's cell style, worked out once from the source and the API host as the built
     * showcase loaders do; an inline source loads only when the style has a child style.
     */
    private val calculatedStyle: CellStyle? =
        cellStyleOfSource(feedSource = source, baseUrl = repository.hostWithApiPath)

    private fun currentLoader(): CellStyle? = calculatedStyle

    internal val analytics by inject<PerformanceManager>()
    internal val analyticsContext = PerformanceTraceKey.Showcase.SourceLoader.ResourceLoading()

    internal val lazyLoader: PinnedVideoRepository = PinnedVideoRepository(
        inject<ResourceCacheApi>().value,
        ResourceLoader(backgroundsRepository)
    )

    private val resultMapper = InlineResultMapper(source)

    /**
     * Example: after a page whose next is "p2" while nextUrl is null, the link counts as new and
     * this returns true. Before any response, it returns true only when a child style exists.
     */
    override fun hasMore(): Boolean {
        // Once finished, every call overwrites statusCode with the FINISHED code.
        if (isFinished) {
            statusCode = ResponseStatus.FINISHED.code
            return false
        }
        val nextUrlOfResponse = response?.next
        val noNextUrlForResponse =
            nextUrlOfResponse == null || nextUrlOfResponse == nextUrl
        val nothingLoadedYet = currentLoader()?.childStyle != null && response == null
        return nothingLoadedYet || !noNextUrlForResponse
    }

    override fun loadSource(refresh: Boolean, onSourceUpdated: (Any?) -> Unit) {
        loadJob?.cancel()
        if (!hasMore()) {
            // The callback still runs, with null, so the caller is told there is nothing more to
            // load.
            onSourceUpdated(null)
            return
        }

        // Follows the last response's next link, or uses the source URL for the first page. If
        // neither exists, it returns without calling the callback.
        val url = response?.next ?: source.url ?: return
        loadJob = coroutineScope.launch {
            loadResponse(url, refresh, onSourceUpdated)
        }
    }

    /**
     * After this, hasMore returns true again whenever the style has a child style, because no
     * response is stored.
     */
    override fun reset() {
        finished = false
        statusCode = null
        response = null
        loadJob?.cancel()
        items.clear()
        response = null
        nextUrl = null
    }

    /**
     * All loaded pages are merged into a single item, and relatedProduct defaults to 0. Nothing is
     * returned without a child style or before any page has produced items.
     */
    override fun getItems(): List<Feed> {
        val loader = currentLoader()
        return if (loader?.childStyle != null && items.isNotEmpty()) {
            listOf(InlineFeedItem(LinkedList(items), source, loader, source.relatedProduct ?: 0))
        } else {
            emptyList()
        }
    }

    override fun isInline(): Boolean {
        return true
    }

    /**
     * Runs the base error handling first, then passes the throwable itself to the callback on the
     * main thread. The callback can therefore receive a list, null or a Throwable.
     */
    override suspend fun onError(it: Throwable, onSourceUpdated: OneArgFunction): Any? {
        super.onError(it, onSourceUpdated)
        withContext(Dispatchers.Main) {
            onSourceUpdated(it)
        }
        return Unit
    }


    suspend fun handleResponse(response: RtResourceResponse, onSourceUpdated: (Any?) -> Unit) {
        // The load measurement is stopped as a success before mapping begins, so the mapping time
        // is not part of it.
        analytics.stopMeasure(
            analyticsContext,
            mapOf(
                "tag" to "InlineSourceLoader",
                "result" to "success",
            )
        )
        // The response is stored first, so hasMore and the next loadSource use its next link even
        // when the page yields no items.
        this.response = response
        statusCode = response.code
        val loader = currentLoader()
        val responseResults = response.results
        // When there is no child style, or the results are null or empty, nothing is mapped and
        // the callback receives null.
        val list = if (loader?.childStyle != null &&
            !responseResults.isNullOrEmpty()
        ) {
            val relatedProduct = source.relatedProduct ?: 0
            val results = withContext(Dispatchers.Default) {
                resultMapper.map(
                    responseResults,
                    loader,
                    autoPlay,
                    relatedProduct,
                )
            }
            // Only this page's results go to the callback, while items keeps every page for
            // getItems.
            if (results.isNotEmpty()) {
                items.addAll(results)
                listOf(InlineFeedItem(results, source, loader, source.relatedProduct ?: 0))
            } else {
                null
            }
        } else {
            null
        }
        // The callback always runs on the main thread, whichever dispatcher the mapping used.
        withContext(Dispatchers.Main) {
            onSourceUpdated(list)
        }
    }

}
