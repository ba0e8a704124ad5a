/*
 * Loads search results page by page from the feed source's URL and exposes each page as one inline
 * feed item that wraps a feed item per result. A request runs in a job launched on coroutineScope,
 * the body is decoded and mapped on Dispatchers.Default, and loader state is updated and onFinish
 * is called on Dispatchers.Main. The last decoded response drives paging: while it is null the
 * source URL is fetched, and afterwards its next link is used. A pending authorization check stops
 * paging and records a 401 code.
 */
package ru.renritec.app.network.source

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import kotlin.Result
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.app.network.response.RtSearchResourceResponse
import ru.renritec.app.network.response.RtSearchResourceResult
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * When performanceManager is null, the mapping time is not recorded.
 */
class TvSearchVideoPlaylistInlineSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    private val cellStylesProvider: CellStylesProvider = RtApp.component.cellStylesProvider,
    private val performanceManager: PerformanceManager?
// No cell style's filter in the tree matches the search's source: its videos take the video container's child (inline video) style.
) : BaseSourceLoader(source, networkClient, auth, cellStylesProvider.videoFeedContainer(), renritecHostProvider) {

    /**
     * Holds the one request in flight; each new page load cancels it through stopLoading first.
     */
    private var loadDataJob: Job? = null
    /**
     * Is null before the first page and also after a body that could not be decoded, so the next
     * load then starts again from source.url.
     */
    private var lastSuccessResponse: RtSearchResourceResponse? = null
    private var feedItem: InlineFeedItem? = null

    override val isInline: Boolean
        get() = false

    /**
     * The auth check comes first, so even after a page has loaded, a pending authorization makes
     * this return false with lastResponseCode set to 401.
     */
    override fun haveMore(): Boolean {
        if (needsAuth()) {
            lastResponseCode = HttpStatusCode.Unauthorized.value
            return false
        }
        if (lastSuccessResponse == null) {
            return true
        }
        // Both conditions are needed: hasNext true with a null next still ends paging.
        return lastSuccessResponse?.hasNext == true && lastSuccessResponse?.next != null
    }

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        // A superseded request is cancelled before the URL is chosen, so its callbacks never run.
        stopLoading()

        val url = if (lastSuccessResponse == null) source.url else lastSuccessResponse?.next
        // On this path onFinish(null) is called synchronously on the caller's thread, not on Main.
        if (!haveMore() || url == null) {
            return onFinish(null)
        }

        loadDataJob = coroutineScope.launch {
            // Cancellation is propagated, any other failure is reported through handleError
            val result = try {
                Result.success(
                    networkClient.executeRequest {
                        this.method = HttpMethod.Get
                        this.url(getPreparedUrl(url))
                        this.cacheControlEmulator {
                            this.skipCache = skipCache
                        }
                        // With expectSuccess, a non-2xx status throws a ResponseException, which
                        // handleError reads for its status code.
                        this.expectSuccess = true
                        this.connectionRetriverEnabled = true
                    }
                )
            } catch (e: CancellationException) {
                // Rethrowing keeps a cancelled job from calling onFinish.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                handleSuccess(it, onFinish)
            }.onFailure {
                handleError(it, onFinish)
            }
        }
    }

    /**
     * Holds zero or one item, since each page replaces feedItem.
     */
    override val loadedItems: List<FeedItem>
        get() = listOfNotNull(feedItem)

    override fun stopAndClear() {
        super.stopAndClear()
        // Cancelling here keeps an in-flight response from setting feedItem again after it was
        // cleared.
        stopLoading()
        feedItem = null
    }

    override val playlist: List<DefaultFeedItem>
        get() {
            // Every item built by mapToFeedItem is a DefaultFeedItem, so this returns the whole
            // latest page in result order.
            return feedItem?.innerFeedItems?.filterIsInstance<DefaultFeedItem>() ?: listOf()
        }

    private suspend fun handleError(error: Throwable, onFinish: (List<FeedItem>?) -> Unit) =
        withContext(Dispatchers.Main) {
            // Failures without an HTTP response, such as connection errors, leave lastResponseCode
            // null.
            lastResponseCode = (error as? ResponseException)?.response?.status?.value
            onFinish(null)
        }

    /**
     * The timer starts before decoding, so the measured time covers both decoding and mapping.
     */
    private suspend fun handleSuccess(response: NetworkClientResponse, onFinish: (List<FeedItem>?) -> Unit) {
        val start = System.currentTimeMillis()
        val searchResult = try {
            withContext(Dispatchers.Default) {
                response.httpResponse.call.body<RtSearchResourceResponse>()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        withContext(Dispatchers.Main) {
            lastResponseCode = response.status.value
            lastSuccessResponse = searchResult
            val calculatedStyle = calculatedStyle

            // A page is built only when the container style has a child style and the response has
            // a results list.
            if (calculatedStyle?.childStyle == null || searchResult?.results == null) {
                onFinish(null)
                return@withContext
            }

            // A missing relatedProduct becomes 0.
            val innerProd = source.relatedProduct ?: 0
            val list = mapToFeedItem(searchResult.results, calculatedStyle, innerProd)
            if (list.isNotEmpty()) {
                val loader = InlineFeedItem(
                    innerFeedItems = list,
                    feedSource = source,
                    cellStyle = calculatedStyle,
                    product = source.relatedProduct ?: 0,
                )
                performanceManager?.captureMeasure(
                    PerformanceTraceKey.TvSearchResultMapping,
                    System.currentTimeMillis() - start
                )
                // onFinish runs before feedItem is replaced, so loadedItems inside the
                // callback still returns the previous page.
                onFinish(listOf(loader))
                // Each page replaces the item and is not appended, so loadedItems holds at
                // most one InlineFeedItem, for the latest page.
                feedItem = loader
            } else {
                // An empty result list leaves the previous feedItem in place.
                onFinish(null)
            }
        }
    }

    /**
     * Each result is mapped in its own async block; awaitAll returns them in the order of results.
     */
    private suspend fun mapToFeedItem(
        results: List<RtSearchResourceResult>,
        calculatedStyle: CellStyle,
        innerProd: Int?
    ): List<FeedItem> = withContext(Dispatchers.Default) {
        results.map {
            async {
                val rtResourceResult = it.mapToRtResourceResult()
                DefaultFeedItem(
                    resource = rtResourceResult,
                    feedSource = source,
                    cellStyle = if (it.contentType == "playlist") {
                        cellStylesProvider.playlistInline()
                    } else {
                        calculatedStyle.childStyle ?: CellStyle.UNDEFINED
                    },
                    sourceLoaderFrom = this@TvSearchVideoPlaylistInlineSourceLoader,
                    product = innerProd
                )
            }
        }.awaitAll()
    }

    /**
     * Copies the search result field by field, carrying contentType over as
     * searchResultContentType.
     */
    fun RtSearchResourceResult.mapToRtResourceResult(): RtResourceResult {
        return RtResourceResult(
            videoUrl = videoUrl,
            originType = originType,
            id = id,
            embedUrl = embedUrl,
            feedName = feedName,
            title = title,
            description = description,
            createdTs = createdTs,
            publicationTs = publicationTs,
            isHidden = isHidden,
            isLivestream = isLivestream,
            productId = productId,
            duration = duration,
            thumbnailImageUrl = thumbnailImageUrl,
            author = author,
            hits = hits,
            isAudio = isAudio,
            streamType = streamType,
            isAdult = isAdult,
            pgRating = pgRating,
            isOfficial = isOfficial,
            isPaid = isPaid,
            videosCount = videosCount,
            lastModifiedTs = lastModifiedTs,
            kindSignForUser = kindSignForUser,
            actionReason = actionReason,
            commonSubscriptionProductCodes = commonSubscriptionProductCodes,
            feedUrl = feedUrl,
            searchResultContentType = contentType
        )
    }

    /**
     * Next links from the response go through the same repair as the source URL.
     */
    fun getPreparedUrl(url: String) = repairApiUrl(url, renritecHostProvider)

    private fun stopLoading() {
        // The job reference is kept after cancelling, which is harmless because launch replaces
        // it.
        loadDataJob?.cancel()
    }
}
