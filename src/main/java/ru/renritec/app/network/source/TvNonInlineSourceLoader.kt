/*
 * Loads a non-inline feed source page by page over HTTP and keeps the items of every fetched page
 * in one list. The constructor can seed that list from a response passed in. Each loadNextPage
 * call requests either the source URL or the last response's next link. It parses the body off the
 * main thread, then appends the transformed items and calls the callback on the main thread.
 * lastSuccessResponse drives both the choice of URL and haveMore, and stopAndClear resets it so
 * the next load starts again from the first page.
 */
package ru.renritec.app.network.source

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.app.ui.model.StaticItems
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

open class TvNonInlineSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    var lastSuccessResponse: RtResourceResponse? = null,
    style: CellStyle? = null,
    private val tryLaterAllowed: Boolean = true,
    @JvmField protected val staticItems: List<StaticItems>? = null,
) : BaseSourceLoader(source, networkClient, auth, style, renritecHostProvider) {

    protected val loadedPageItems = ArrayList<FeedItem>()

    /**
     * Hook applied to each batch of items before it is stored or passed to onFinish, both for the
     * seeded response and for every loaded page; the default returns the batch unchanged.
     */
    open fun transform(source: List<FeedItem>): List<FeedItem> {
        return source
    }
    private var loadDataJob: Job? = null

    override val loadedItems: List<FeedItem>
        get() = loadedPageItems

    override val isInline: Boolean
        get() = false

    fun getStaticItems() = staticItems

    init {
        // Seeds the response code from the passed-in response so it matches the items restored
        // below.
        lastResponseCode = lastSuccessResponse?.code

        // Items are built only when a cell style was resolved; without one the seeded results are
        // ignored and the list stays empty.
        if (calculatedStyle != null) {
            lastSuccessResponse?.results?.map { feedChildItem ->
                DefaultFeedItem(
                    feedChildItem,
                    this.source,
                    cellStyle = calculatedStyle!!,
                ).let {
                    return@map it
                }
            }?.let {
                loadedPageItems.addAll(transform(it))
            }
        }
    }

    /**
     * With no response yet, the first page is still to be fetched. After that, more pages exist
     * only with a style, a pageLimit other than 1, hasNext true and a non-null next link. For
     * example, hasNext true with next null gives false.
     */
    override fun haveMore(): Boolean {
        if (lastSuccessResponse == null) {
            return true
        }
        if (calculatedStyle == null) {
            return false
        }
        source.extraParams?.pageLimit?.let {
            if (it == 1) {
                return false
            }
        }
        return if (lastSuccessResponse?.hasNext == true) {
            lastSuccessResponse?.next != null
        } else {
            false
        }
    }

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        // Cancels any running request first so an earlier call cannot append its page or fire its
        // callback after this one starts.
        stopLoading()

        // The first call uses the source URL; later calls follow the next link from the last
        // parsed page.
        val url = if (lastSuccessResponse == null) source.url else lastSuccessResponse?.next

        if (!haveMore() || url == null) {
            onFinish.invoke(null)
            return
        }
        loadDataJob = coroutineScope.launch {
            // Cancellation is rethrown so a cancelled job ends without calling onFinish; every
            // other failure goes to handleError.
            val result: Result<NetworkClientResponse> = try {
                Result.success(
                    networkClient.executeRequest {
                        method = HttpMethod.Get
                        url(repairApiUrl(url = url, hostProvider = renritecHostProvider))
                        // tryLaterAllowed turns the client's connection retrying on or off for
                        // this request.
                        connectionRetriverEnabled = tryLaterAllowed
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                Result.failure(error)
            }
            result.onSuccess { handleSuccess(it, onFinish) }
            result.exceptionOrNull()?.let { handleError(it, onFinish) }
        }
    }

    override fun stopAndClear() {
        // Also cancels the request and drops the items and the stored response, so haveMore turns
        // true and the next load starts at source.url.
        super.stopAndClear()
        stopLoading()
        loadedPageItems.clear()
        lastSuccessResponse = null
    }

    override val playlist: List<ru.renritec.rutubecore.model.feeditems.DefaultFeedItem>
        get() = loadedItems.filterIsInstance<ru.renritec.rutubecore.model.feeditems.DefaultFeedItem>()

    private fun stopLoading() {
        loadDataJob?.cancel()
    }

    private suspend fun handleError(error: Throwable, onFinish: (List<FeedItem>?) -> Unit) {
        withContext(Dispatchers.Main) {
            // HTTP error responses record their status code; any other failure sets the code to
            // null.
            lastResponseCode = when (error) {
                is ResponseException -> error.response.status.value
                else -> null
            }
            onFinish.invoke(null)
        }
    }

    private suspend fun handleSuccess(
        response: NetworkClientResponse,
        onFinish: (List<FeedItem>?) -> Unit,
    ) {
        // The body is parsed on Dispatchers.Default. A body that cannot be parsed becomes null
        // instead of an error, except cancellation, which is rethrown.
        val result = try {
            withContext(Dispatchers.Default) {
                response.httpResponse.body<RtResourceResponse>()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            null
        }

        withContext(Dispatchers.Main) {
            // The status is recorded even when parsing failed, and the stored response is replaced
            // by the parse result, null included.
            lastResponseCode = response.status.value
            lastSuccessResponse = result

            // With no style or no results, nothing is appended and onFinish gets null. Otherwise
            // the transformed page is appended and also passed to onFinish, so the callback sees
            // only the new page, not the whole list.
            calculatedStyle?.let { style ->
                lastSuccessResponse?.results?.map { feedChildItem ->
                    DefaultFeedItem(
                        feedChildItem,
                        this@TvNonInlineSourceLoader.source,
                        cellStyle = style,
                        loader = this@TvNonInlineSourceLoader,
                    ).let {
                        return@map it
                    }
                }
            }?.also { newItems ->
                transform(newItems).let {
                    loadedPageItems.addAll(it)
                    onFinish.invoke(it)
                }
            } ?: onFinish.invoke(null)
        }
    }
}
