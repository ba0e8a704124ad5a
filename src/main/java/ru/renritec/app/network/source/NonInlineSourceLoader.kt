/*
 * Pages through a non-inline source, turning each page of resource results into DefaultFeedItems
 * and collecting them in loadedItems. The last successful response drives paging: when it is null,
 * the next load uses source.url, otherwise it uses that response's next link, and haveMore reads
 * its hasNext and next fields. A response passed to the constructor is loaded into loadedItems at
 * once, so a loader can start from a page that was already fetched. Subclasses can reshape each
 * page through transform.
 */
package ru.renritec.app.network.source

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.model.StaticItems
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.common.showcase.ui.common.style.CellStyle
import com.google.gson.Gson
import kotlinx.serialization.json.Json
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

/**
 * Для всех сорсов, которые НЕ inline
 */
open class NonInlineSourceLoader(
    source: RtFeedSource,
    executor: RtNetworkExecutor,
    lastSuccessResponse: RtResourceResponse? = null,
    style: CellStyle? = null,
    private val tryLaterAllowed: Boolean = true,
    protected val staticItems: List<StaticItems>? = null
) : BaseSourceLoader(source, executor, style) {

    protected var lastSuccessResponse = lastSuccessResponse
    protected val loadedItems = ArrayList<FeedItem>()

    init {
        // The passed-in response counts as the latest one, so its code becomes lastResponseCode
        // before any request is made.
        lastResponseCode = lastSuccessResponse?.code

        val localCalculatedStyle = calculatedStyle
        val localFirstPageResponse = this.lastSuccessResponse
        // Items are filled in only when both a style and a passed-in response exist; these items
        // get no loader reference, unlike the items built in onSuccess.
        if (localCalculatedStyle != null && localFirstPageResponse != null)
            localFirstPageResponse.results?.let {
                loadedItems.addAll(
                    transform(
                        it.map { DefaultFeedItem(it.toShowcaseResult(), source, localCalculatedStyle) }
                    )
                )
            }
    }

    private fun stopLoading() {
        currentRequestId?.let{
            executor.cancelRequest(it)
            currentRequestId = null
        }
    }

    /**
     * Uses extraParams.limit when present and 20 otherwise, so missing extraParams and a null
     * limit both give 20.
     */
    override fun firstPageItemsCount() = getRtFeedSource().extraParams?.let {
        it.limit ?: 20
    } ?: 20

    override fun getLoadedItems(): List<FeedItem> = loadedItems

    override fun haveMore(): Boolean {
        // Nothing has loaded yet, so the first page always counts as available.
        if (lastSuccessResponse == null)
            return true

        if (calculatedStyle == null)
            return false

        // A pageLimit of 1 allows only the first page to be fetched; any other value leaves paging
        // to the response's hasNext and next.
        val hasPageLimitAtAll = source.extraParams?.pageLimit == 1

        //При page-limit невозможно (по идее) подать ещё запросы на "следующую страницу"
        val canMake = if (hasPageLimitAtAll)
            false
        else
            lastSuccessResponse!!.hasNext == true && lastSuccessResponse!!.next != null

        return canMake
    }

    override fun isInline() = false

    override fun loadNextPage(onFinish: (List<FeedItem>?) -> Unit) {
        stopLoading()

        // Before the first success this reads source.url; after it, the next link, which is null
        // on the last page, so onFinish gets null.
        val url = if (lastSuccessResponse == null) source.url else lastSuccessResponse?.next
        if (!haveMore() || url == null) {
            onFinish.invoke(null)
            return
        }

        val request = RtResourceRequest(url)
        request.tryLaterAllowed = tryLaterAllowed

        currentRequestId = executor.execute(request,
            object : AbstractRequestListener<RtResourceResponse>() {
                override fun onAfterRequest(response: RtResourceResponse?) {
                    currentRequestId = null
                }

                override fun onError(response: RtResourceResponse) {
                    lastResponseCode = response.code
                    onFinish.invoke(null)
                }

                override fun onSuccess(successResponse: RtResourceResponse) {
                    lastResponseCode = successResponse.code

                    // Stored before the style check so that haveMore and the next URL move forward
                    // even when the page produces no items.
                    lastSuccessResponse = successResponse

                    if (calculatedStyle == null) {
                        onFinish.invoke(null)
                        return
                    }

                    val result = successResponse.results
                        ?.map {
                            DefaultFeedItem(it.toShowcaseResult(), source, calculatedStyle!!, this@NonInlineSourceLoader)
                        }

                    if (result == null) {
                        onFinish.invoke(null)
                        return
                    }

                    val transformedResult = transform(result)
                    // Only the transformed items are kept, and the same list goes to onFinish as
                    // this page's additions.
                    loadedItems.addAll(transformedResult)
                    onFinish(transformedResult)
                }
            })
    }

    override fun stopAndClear() {
        super.stopAndClear()
        stopLoading()
        loadedItems.clear()
        lastSuccessResponse = null
    }

    /**
     * Трансформация списка результатов.
     * Вызывается сразу после получения данных,
     * результат сохраняется в loadedItems.
     */
    protected open fun transform(source: List<FeedItem>) = source

}

/**
 * Unknown keys are skipped, and coerceInputValues makes null or unknown enum values fall back to
 * property defaults where the showcase model declares them.
 */
private val showcaseResultJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }

// The executor parses the api's resource item; feed items take the showcase one, read from the same JSON.
internal fun RtResourceResult.toShowcaseResult(): ru.renritec.showcase.data.model.resource.RtResourceResult =
    showcaseResultJson.decodeFromString(ru.renritec.showcase.data.model.resource.RtResourceResult.serializer(), Gson().toJson(this))
