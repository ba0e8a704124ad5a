/*
 * Runs the parent's first-page load, then turns the subscription-cards source result into one
 * status card placed at the top of the list. The card's mode comes from that source's last HTTP
 * code and from whether its inline item had inner items. The mode is kept so haveMore can stop
 * paging in any non-normal state, and stopAndClear resets it.
 */
package ru.renritec.app.network.tab.main

import java.net.HttpURLConnection
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class SubscriptionTabLoader(sources: List<RtFeedSource>, executor: RtNetworkExecutor) :
    DefaultTabLoader(sources, executor) {
    private var mode: SubscriptionInfoFeedItem.CellMode? = null
    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        super.loadAllFirstPages {
            // If no source URL contains the cards path, the list is passed on unchanged and mode
            // is not touched.
            getSubscriptionCardsSourceLoader()?.let { basicLoader ->
                val feedItem: InlineFeedItem? = removeSubscriotionCardsFeedItem()
                // Order matters here: 401 is checked first, and a 2xx code gives NORMAL only with
                // a non-empty inline cards item. For example, 200 with no cards item gives EMPTY,
                // and 500 gives ERROR.
                when {
                    basicLoader.lastResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED -> SubscriptionInfoFeedItem.CellMode.UNAUTHORIZED
                    basicLoader.lastResponseCode in 200..299 && feedItem != null && !feedItem.innerFeedItems.isNullOrEmpty() -> SubscriptionInfoFeedItem.CellMode.NORMAL
                    basicLoader.lastResponseCode in 200..299 -> SubscriptionInfoFeedItem.CellMode.EMPTY
                    else -> SubscriptionInfoFeedItem.CellMode.ERROR
                }.let {
                    mode = it
                }
                if (mode == SubscriptionInfoFeedItem.CellMode.NORMAL) {
                    loadedItems.add(
                        0,
                        SubscriptionInfoFeedItem(
                            SubscriptionInfoFeedItem.CellMode.NORMAL,
                            feedItem?.innerFeedItems!!,
                            basicLoader.getRtFeedSource(),
                            CellStyle.SubscriptionsContainer
                        )
                    )
                } else {
                    // In every non-normal mode the rest of the feed is dropped, so only the status
                    // card remains.
                    loadedItems.clear()
                    loadedItems.add(
                        0,
                        SubscriptionInfoFeedItem(
                            mode!!,
                            emptyList(),
                            basicLoader.getRtFeedSource(),
                            CellStyle.SubscriptionsContainer
                        )
                    )
                }
            }
            onFinish(loadedItems)
        }
    }

    override fun haveMore(): Boolean {
        // A null mode means no cards result has been seen yet, so paging defers to the parent.
        if (mode != null && mode != SubscriptionInfoFeedItem.CellMode.NORMAL) {
            return false
        }
        return super.haveMore()
    }

    private fun getSubscriptionCardsSourceLoader(): BaseSourceLoader? {
        return sourceLoaders.find { it.rtFeedSource.url?.contains("/subscription/cards") == true }
    }

    /**
     * Takes the first cards-source item out of loadedItems only if it is inline; a non-inline
     * match stays in the list and null is returned.
     */
    private fun removeSubscriotionCardsFeedItem(): InlineFeedItem? {
        return loadedItems.firstOrNull {
            it.feedSource?.url?.contains("/subscription/cards") == true
        }?.let {
            if (it is InlineFeedItem) {
                loadedItems.remove(it)
                it
            } else {
                null
            }
        }
    }

    override fun stopAndClear() {
        super.stopAndClear()
        // Resetting the mode lets the next load decide the paging state afresh.
        mode = null
    }

}
