/*
 * Fetches every page of one feed source in sequence and wraps all collected items into a single
 * inline feed item. loadNextPage resets state and starts loadRepeated, which calls loadData for
 * one page at a time. Each request runs in coroutineScope, its body is parsed on
 * Dispatchers.Default, and then, on Main, the response is stored, its mapped items are appended to
 * totalItems and success is reported. The next address comes from the previous response, so pages
 * must be fetched strictly in order. When the chain stops, returnResult builds the InlineFeedItem
 * from the accumulated list.
 */
package ru.renritec.rutubecore.network.source

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.setConnectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.mutliplatform.core.platformutils.traceAsyncSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.showcase.data.model.resource.RtResourceResult

class SinglePageInlineSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
) : BaseSourceLoader(source, networkClient, auth, null, renritecHostProvider) {

    private var feedItem: InlineFeedItem? = null
    private val totalItems: MutableList<DefaultFeedItem> = mutableListOf()
    private var lastSuccessResponse: RtResourceResponse? = null
    private var loadDataJob: Job? = null

    /**
     * Returns false and records code 401 while authorization is needed; with no stored response
     * yet it returns true, otherwise it follows the stored hasNext flag.
     */
    override fun haveMore(): Boolean {
        if (needsAuth()) {
            setLastResponseCode(401)
            return false
        }
        return lastSuccessResponse?.hasNext ?: true
    }

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        // Cancels any running request and forgets earlier pages, so every call restarts from the
        // source URL.
        stopLoading()
        initParams()
        if (haveMore()) {
            loadRepeated(onFinish, skipCache)
        } else {
            onFinish(null)
        }
    }

    override fun getLoadedItems(): List<FeedItem> {
        return listOfNotNull(feedItem)
    }

    override fun getPlaylist(): List<DefaultFeedItem> {
        return feedItem?.innerFeedItems?.filterIsInstance<DefaultFeedItem>() ?: emptyList()
    }

    override fun isInline(): Boolean {
        return true
    }

    private fun initParams() {
        totalItems.clear()
        lastSuccessResponse = null
    }

    fun loadData(shouldSkipCache: Boolean, onLoad: (Boolean) -> Unit) {
        // Uses the stored response's next address, or the source URL when none is stored; if both
        // are null it returns without invoking onLoad, so the loadRepeated chain ends without
        // calling onFinish.
        val nextAddress = lastSuccessResponse?.next ?: source.url ?: return

        loadDataJob = coroutineScope.launch {
            val netResult: Result<NetworkClientResponse> = try {
                Result.success(
                    networkClient.executeRequest {
                        method = HttpMethod.Get
                        url(repairApiUrl(nextAddress, renritecHostProvider))
                        parameter("picture_type", "ios")
                        cacheControlEmulator {
                            this.skipCache = shouldSkipCache
                        }
                        setConnectionRetriverEnabled(true)
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            netResult
                .onSuccess {
                    handleSuccess(it, onLoad)
                }
                .onFailure {
                    handleError(it, onLoad)
                }

        }
    }

    private suspend fun handleSuccess(response: NetworkClientResponse, onLoad: (Boolean) -> Unit) {
        // A body that cannot be parsed is treated as an empty page
        val successResponse = try {
            traceAsyncSection(ProfilerTraceKey.DESERIALIZATION_RESOURCE_RESPONSE.sectionName) {
                withContext(Dispatchers.Default) {
                    response.httpResponse.call.body<RtResourceResponse>()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // All writes to loader state and the callback happen on Main. onLoad receives true even
        // when parsing yielded null, which leaves lastSuccessResponse null, so haveMore returns
        // true again.
        withContext(Dispatchers.Main) {
            lastSuccessResponse = successResponse
            setLastResponseCode(response.status.value)
            totalItems.addAll(mapToDefaultFeedItem(successResponse?.results, calculatedStyle?.childStyle))
            onLoad.invoke(true)
        }
    }

    private suspend fun handleError(
        error: Throwable,
        onLoad: (Boolean) -> Unit,
    ) {
        withContext(Dispatchers.Main) {
            // Only a ResponseException carries an HTTP status; any other failure records a null
            // code.
            setLastResponseCode((error as? ResponseException)?.response?.status?.value)
            onLoad.invoke(false)
        }
    }

    // Keeps loading pages until there are no more or a page fails to load
    fun loadRepeated(
        onFinish: (List<FeedItem>?) -> Unit,
        shouldSkipCache: Boolean,
    ) {
        loadData(shouldSkipCache) { success ->
            if (haveMore() && success) {
                loadRepeated(onFinish, shouldSkipCache)
            } else {
                returnResult(onFinish)
            }
        }
    }

    fun returnResult(onFinish: (List<FeedItem>?) -> Unit) {
        // Without calculatedStyle no new item is built, and feedItem keeps whatever value it
        // already held.
        calculatedStyle?.let {
            feedItem = InlineFeedItem(totalItems, source, it, source.relatedProduct ?: 0)
        }
        onFinish.invoke(getLoadedItems())
    }

    private fun stopLoading() {
        loadDataJob?.cancel()
    }

    /**
     * Besides the base cleanup, cancels the current request and drops the built item, the
     * collected items and the stored response.
     */
    override fun stopAndClear() {
        super.stopAndClear()
        stopLoading()
        feedItem = null
        totalItems.clear()
        lastSuccessResponse = null
    }

    /**
     * Returns an empty list when there is no style or no results, and drops results whose
     * noMobileApp flag is true. The related product is innerProduct only when it is positive. For
     * example, an innerProduct of 0 or null falls back to source.relatedProduct, and then to 0.
     */
    private fun mapToDefaultFeedItem(results: List<RtResourceResult>?, cellStyle: CellStyle?): List<DefaultFeedItem> = cellStyle
        ?.let { style ->
            results?.filter { it.extraParams?.noMobileApp != true }?.map {
                DefaultFeedItem(it, source, style, sourceLoader = this, relatedProduct = it.innerProduct.takeIf { product -> product != null && product > 0 } ?: source.relatedProduct ?: 0)
            }
        }
        .orEmpty()
}
