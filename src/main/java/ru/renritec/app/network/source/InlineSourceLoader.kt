/*
 * Fetches a source's items with a single resource request and exposes them as one InlineFeedItem
 * whose children use the style's childStyle. loadNextPage cancels any pending request, sends a
 * request only while haveMore holds, and stores the wrapper in feedItem. Once feedItem is set,
 * haveMore turns false, so later calls report null until stopAndClear empties it.
 */
package ru.renritec.app.network.source

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse

/**
 * Загружает элементы источника одним запросом и оборачивает их в один InlineFeedItem.
 */
open class InlineSourceLoader(
    source: RtFeedSource,
    executor: RtNetworkExecutor
) : BaseSourceLoader(source, executor, null) {

    /**
     * The single wrapper built on success; while it is null, getLoadedItems returns an empty list.
     */
    protected var feedItem: InlineFeedItem? = null

    private fun stopLoading() {
        currentRequestId?.let{
            executor.cancelRequest(it)
            currentRequestId = null
        }
    }

    override fun getLoadedItems(): List<FeedItem> = listOfNotNull(feedItem)

    /**
     * Loading is possible only when children have a style and nothing has been loaded yet; without
     * childStyle this source never loads.
     */
    override fun haveMore() = calculatedStyle?.childStyle != null && feedItem == null

    override fun isInline() = true

    override fun loadNextPage(onFinish: (List<FeedItem>?) -> Unit) {
        //никаких особенных отличий между первой и последующими страницами не предполагается
        stopLoading()

        if (!haveMore()) {
            onFinish(null)
            return
        }

        // A null source URL returns without calling onFinish, so the caller gets no callback in
        // that case.
        val url = source.url ?: return

        currentRequestId = executor.execute(RtResourceRequest(url),
            object : AbstractRequestListener<RtResourceResponse>() {
                override fun onAfterRequest(response: RtResourceResponse?) {
                    // Clearing the id here keeps a later stopLoading from cancelling a request
                    // that has already finished.
                    currentRequestId = null
                }

                override fun onError(response: RtResourceResponse) {
                    lastResponseCode = response.code
                    onFinish.invoke(null)
                }

                override fun onSuccess(successResponse: RtResourceResponse) {
                    lastResponseCode = successResponse.code
                    if (calculatedStyle?.childStyle == null || successResponse.results == null) {
                        onFinish.invoke(null)
                        return
                    }
                    val items = successResponse.results!!.map {
                        DefaultFeedItem(it.toShowcaseResult(), source, calculatedStyle!!.childStyle!!, this@InlineSourceLoader)
                    }
                    feedItem = InlineFeedItem(items, source, calculatedStyle!!)
                    onFinish(listOf(feedItem!!))
                }
            })
    }

    override fun stopAndClear() {
        super.stopAndClear()
        stopLoading()
        feedItem = null
    }

}
