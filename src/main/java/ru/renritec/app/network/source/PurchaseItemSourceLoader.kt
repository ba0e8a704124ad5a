/*
 * Loads a single purchase offer for one feed source and exposes it as at most one feed item, with
 * no further pages. loadNextPage sends one market request for the source URL. It turns the
 * matching pack offer into a header card, or into an error card when the URL is blank or no offer
 * is found, then ends through a shared final step. The stored item gates needsLoad, so reset must
 * run before the loader will request again.
 */
package ru.renritec.app.network.source

import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.market.RtMarketRequest

class PurchaseItemSourceLoader(
        private val accessType: String,
        private val cropEmpty: Boolean?,
        source: RtFeedSource,
        executor: RtNetworkExecutor,
        auth: AuthorizationManager
) : FeedSourceLoader(source, executor, auth) {

    private var purchaseItem: PurchaseFeedItem? = null

    /**
     * Error card built without any response: apart from fixed values, it carries only this
     * loader's accessType, cropEmpty and source, with the PurchaseHeaderErrorCard style.
     */
    private fun createErrorItem() = PurchaseFeedItem(
            "",
            "",
            "",
            -1L,
            -1L,
            false,
            true,
            0L,
            false,
            false,
            accessType,
            0.0,
            0,
            -1.0,
            -1,
            cropEmpty,
            source,
            CellStyle.PurchaseHeaderErrorCard
    )

    override val feedItems: List<FeedItem>
        get() = listOfNotNull(purchaseItem)

    override val defaultItems: List<DefaultFeedItem>
        get() = emptyList()

    override val hasNextPage: Boolean
        get() = false

    override fun needsLoad(): Boolean {
        // Any stored item, including an error card, blocks further loads until reset clears it.
        return !isLoading && purchaseItem == null
    }

    override fun reset() {
        super.reset()
        cancelPendingRequest()
        purchaseItem = null
    }

    private fun cancelPendingRequest() {
        // Local copies let the nullable requestId be smart-cast before it is cancelled.
        val executor = executor
        val requestId = requestId
        if (requestId != null) {
            executor.cancelRequest(requestId)
            this.requestId = null
        }
    }

    override fun loadNextPage(onFinish: (List<FeedItem>) -> Unit) {
        if (!needsLoad()) {
            onFinish(arrayListOf())
            return
        }
        cancelPendingRequest()
        // Runs on every completion path: clears the request id, resets the source's inline-widget
        // flag and order number, then reports the single item to onFinish.
        val lastStep = {
            this.requestId = null
            source.isInline_widget = false
            source.order_number = 0
            onFinish(listOfNotNull(purchaseItem))
        }
        val sourceUrl = source.url
        if (sourceUrl.isNullOrEmpty()) {
            purchaseItem = createErrorItem()
            lastStep()
            return
        }
        val url: String = source.url!!
        this.requestId = executor.execute(RtMarketRequest(url)) { response ->
            val offer = response?.getPackOffer(accessType, "android")
            if (offer != null) {
                purchaseItem = PurchaseFeedItem.fromPackOffer(offer, source, CellStyle.PurchaseHeaderCard, accessType, cropEmpty)
                lastStep()
            } else {
                purchaseItem = createErrorItem()
                lastStep()
            }
        }
    }
}
