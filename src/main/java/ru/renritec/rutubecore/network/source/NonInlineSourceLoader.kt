/*
 * Pages through a non-inline feed source. The first request goes to source.url and each later one
 * to the next link of the last successful response. Every page's results become feed items through
 * toFeedItem and are added to loadedItems. lastSuccessResponse picks the next URL and drives
 * haveMore, and stopAndClear resets it so paging starts over. Requests run in the base loader's
 * coroutineScope; state updates and onFinish happen on the main dispatcher.
 */
package ru.renritec.rutubecore.network.source

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Для всех сорсов, которые НЕ inline: загружает источник постранично по ссылке `next`.
 *
 * Written from its subclasses (SinglePageNonInlineSourceLoader, ChannelSearchSourceLoader,
 * DefaultChannelTabLoader) and callers, over the loader base of this package.
 */
open class NonInlineSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    lastSuccessResponse: RtResourceResponse? = null,
    style: CellStyle? = null,
) : BaseSourceLoader(source, networkClient, auth, style, renritecHostProvider) {

    /**
     * Null means no page has arrived yet: the next request goes to source.url.
     */
    protected var lastSuccessResponse: RtResourceResponse? = lastSuccessResponse

    /**
     * Holds the items of every page in arrival order. The init block and each successful page add
     * to it, and only stopAndClear empties it.
     */
    override val loadedItems: MutableList<FeedItem> = ArrayList()

    /**
     * The page request in flight. loadNextPage cancels it before starting another one.
     */
    private var pageJob: Job? = null

    init {
        // A response passed in counts as the first page.
        lastResponseCode = lastSuccessResponse?.code
        // Items are built only when a style is known. If a response is passed in but
        // calculatedStyle is null, that response still counts as the first page, yet loadedItems
        // stays empty.
        val style = calculatedStyle
        if (style != null) {
            lastSuccessResponse?.results?.let { results ->
                loadedItems.addAll(results.map { toFeedItem(it, style) })
            }
        }
    }

    override val playlist: List<DefaultFeedItem>
        get() = loadedItems.filterIsInstance<DefaultFeedItem>()

    override val isInline: Boolean
        get() = false

    override fun haveMore(): Boolean {
        if (needsAuth()) return false
        // Before any page has arrived, paging can start. After one has, paging stops if the style
        // is missing, page_limit is 1, or the response lacks either hasNext = true or a next link.
        // For example, hasNext = true with next = null gives false.
        val response = lastSuccessResponse ?: return true
        if (calculatedStyle == null) return false
        // page_limit == 1: only one page is ever requested.
        if (source.extraParams?.pageLimit == 1) return false
        return response.hasNext == true && response.next != null
    }

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        pageJob?.cancel()
        val url = if (lastSuccessResponse == null) source.url else lastSuccessResponse?.next
        val style = calculatedStyle
        // If haveMore is false or no URL or style is at hand, onFinish gets null at once on the
        // caller's thread and nothing is requested.
        if (!haveMore() || url == null || style == null) {
            onFinish(null)
            return
        }
        pageJob = coroutineScope.launch {
            val result = try {
                val response = networkClient.executeRequest {
                    method = HttpMethod.Get
                    url(repairApiUrl(url, renritecHostProvider))
                    cacheControlEmulator {
                        this.skipCache = skipCache
                    }
                }
                // The status is stored before the body is read, so a body that fails to parse
                // still leaves this code in lastResponseCode.
                lastResponseCode = response.status.value
                Result.success(
                    response.httpResponse.call.bodyNullable(typeInfo<RtResourceResponse>()) as RtResourceResponse
                )
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                Result.failure(ex)
            }
            withContext(Dispatchers.Main) {
                result.onSuccess { response ->
                    lastSuccessResponse = response
                    // lastSuccessResponse already points to this page. Even when results is null
                    // and onFinish gets null, the next call follows this page's next link.
                    val items = response.results?.map { toFeedItem(it, style) }
                    if (items == null) {
                        onFinish(null)
                    } else {
                        loadedItems.addAll(items)
                        onFinish(items)
                    }
                }.onFailure { error ->
                    lastResponseCode = (error as? ResponseException)?.response?.status?.value ?: lastResponseCode
                    // lastSuccessResponse is left unchanged, so the next call asks for the same
                    // URL again.
                    onFinish(null)
                }
            }
        }
    }

    override fun stopAndClear() {
        super.stopAndClear()
        pageJob?.cancel()
        loadedItems.clear()
        // The next loadNextPage starts again from source.url.
        lastSuccessResponse = null
    }

    /** The feed item a result of this source becomes; subclasses give their own item types. */
    protected open fun toFeedItem(result: ru.renritec.showcase.data.model.resource.RtResourceResult, style: CellStyle): FeedItem =
        DefaultFeedItem(
            result,
            source,
            style,
            this,
            result.getInnerProduct().takeIf { it > 0 } ?: (source.relatedProduct ?: 0),
        )
}
