/*
 * Rebuilds the first page of a tab around a subscription block once the base loader has fetched
 * every source's first page. It finds the source whose URL contains "/subscription/cards" and
 * removes its inline widget from the item list. It then puts a SubscriptionInfoFeedItem at the
 * top, with a mode chosen from that source's response code and the widget's contents. In every
 * mode except NORMAL, all other items are dropped so that only the status cell shows. The chosen
 * mode is kept in cellMode; hasMoreItems reads it to stop paging, and reset clears it so the next
 * load chooses again.
 */
package ru.renritec.app.network.tab.main

import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

/**
 * Загрузчик таба с блоком подписок
 */
open class DefaultWithSubscriptionTabLoader(
        sources: List<RtFeedSource>,
        executor: RtNetworkExecutor,
        auth: AuthorizationManager,
        brandingId: Long? = null
): BaseTabLoader(
        sources,
        executor,
        auth,
        brandingId
) {
    /**
     * Stays null until a subscription source has been handled, and again after reset.
     */
    private var cellMode: SubscriptionInfoFeedItem.CellMode? = null

    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        super.loadAllFirstPages { buffer ->
            val subSource = sourceLoaders.find { it.feedSource.url?.contains("/subscription/cards") == true }
            if (subSource != null) {
                val inlineWidget = mutableItems.find { it.feedSource?.url?.contains("/subscription/cards") == true } as? InlineFeedItem
                if (inlineWidget != null) {
                    mutableItems.remove(inlineWidget)
                }
                // A null response code counts as failure.
                val isRequestSuccess = subSource.responseCode?.let { it in 200..299 } == true
                // For example, 401 gives UNAUTHORIZED, 200 with a widget holding 3 inner items
                // gives NORMAL, 204 with no widget gives EMPTY, and 500 or no code gives ERROR.
                cellMode = when {
                    subSource.responseCode == 401 -> SubscriptionInfoFeedItem.CellMode.UNAUTHORIZED
                    isRequestSuccess && inlineWidget?.innerFeedItems?.isNotEmpty() == true -> SubscriptionInfoFeedItem.CellMode.NORMAL
                    isRequestSuccess -> SubscriptionInfoFeedItem.CellMode.EMPTY
                    else -> SubscriptionInfoFeedItem.CellMode.ERROR
                }
                if (cellMode == SubscriptionInfoFeedItem.CellMode.NORMAL) {
                    // The !! cannot fail here because NORMAL is chosen only when inlineWidget is
                    // non-null.
                    mutableItems.add(0, SubscriptionInfoFeedItem(SubscriptionInfoFeedItem.CellMode.NORMAL, inlineWidget!!.innerFeedItems, subSource.feedSource, CellStyle.SubscriptionsContainer))
                } else {
                    // Drops every other item, so the status cell is the only thing in the tab.
                    mutableItems.clear()
                    mutableItems.add(0, SubscriptionInfoFeedItem(cellMode!!, emptyList(), subSource.feedSource, CellStyle.SubscriptionsContainer))
                }
            }
            onFinish(mutableItems)
        }
    }

    override fun hasMoreItems(): Boolean {
        // Paging continues only while there is no subscription mode yet or the mode is NORMAL.
        return if (cellMode == null || cellMode == SubscriptionInfoFeedItem.CellMode.NORMAL) {
            super.hasMoreItems()
        } else false
    }

    override fun reset() {
        super.reset()
        cellMode = null
    }
}
