/*
 * Turns the subscription-cards feed into one SubscriptionInfoFeedItem at the top of the tab. After
 * the first pages load, the cards loader's last response code and the removed cards item decide a
 * CellMode. That mode is kept until stopAndClear and gates haveMore.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class SubscriptionTabLoader(
    sources: List<RtFeedSource>,
    executor: RtNetworkExecutor
) : DefaultTabLoader(sources, executor) {

    private var mode: SubscriptionInfoFeedItem.CellMode? = null

    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        super.loadAllFirstPages {
            getSubscriptionCardsSourceLoader()?.let { subcard ->
                val item = removeSubscriotionCardsFeedItem()

                // For example, 200 with three inner cards gives NORMAL, 204 with none gives EMPTY,
                // 401 gives UNAUTHORIZED, and 500 or any other code gives ERROR.
                mode = when {
                    subcard.lastResponseCode == 401 -> SubscriptionInfoFeedItem.CellMode.UNAUTHORIZED
                    subcard.lastResponseCode in 200..299 && item?.innerFeedItems?.isNotEmpty() == true -> SubscriptionInfoFeedItem.CellMode.NORMAL
                    subcard.lastResponseCode in 200..299 -> SubscriptionInfoFeedItem.CellMode.EMPTY
                    else -> SubscriptionInfoFeedItem.CellMode.ERROR
                }

                if (mode == SubscriptionInfoFeedItem.CellMode.NORMAL) {
                    // NORMAL is only chosen when item is non-null and has inner items, so the !!
                    // does not throw here.
                    loadedItems.add(0, SubscriptionInfoFeedItem(SubscriptionInfoFeedItem.CellMode.NORMAL, item!!.innerFeedItems, subcard.getRtFeedSource(), CellStyle.SubscriptionsContainer))
                } else {
                    // Outside NORMAL, the info cell replaces all loaded items, not just the cards
                    // item.
                    loadedItems.clear()
                    loadedItems.add(0, SubscriptionInfoFeedItem(mode!!, emptyList(), subcard.getRtFeedSource(), CellStyle.SubscriptionsContainer))
                }
            }
            // Passes the shared loadedItems list. When there is no cards loader, that list is
            // handed on unchanged.
            onFinish(loadedItems)
        }
    }

    override fun haveMore(): Boolean {
        if (mode != null && mode != SubscriptionInfoFeedItem.CellMode.NORMAL) return false //если не NORMAL подгрузки не будет
        return super.haveMore()
    }

    private fun getSubscriptionCardsSourceLoader(): BaseSourceLoader? {
        return sourceLoaders.firstOrNull { (it as BaseSourceLoader).getRtFeedSource().url?.contains("/subscription/cards") == true } as? BaseSourceLoader
    }

    private fun removeSubscriotionCardsFeedItem(): InlineFeedItem? {
        // Returns null and removes nothing when no item from the cards url exists or the match is
        // not an InlineFeedItem.
        return (loadedItems.firstOrNull { it.feedSource?.url?.contains("/subscription/cards") == true } as? InlineFeedItem)?.also {
            loadedItems.remove(it)
        }
    }

    override fun stopAndClear() {
        super.stopAndClear()
        // Resetting to null lets haveMore defer to the parent again until the next first-page load
        // sets a mode.
        mode = null
    }
}
