/*
 * Loads the first pages of all feed sources through the parent loader, then reshapes the result
 * for the first tab before handing it on. When anything was loaded, an ad cell may be put in front
 * and film containers are rebuilt with the first-tab style. The shared loadedItems list is
 * rewritten in place, and onFinish receives that same list object.
 */
package ru.renritec.app.network.tab.main

import ru.renritec.app.model.feeditems.AdFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class TabLoaderFirstTab(
    loaders: List<RtFeedSource>,
    executor: RtNetworkExecutor,
    private val needAd: Boolean
) : DefaultTabLoader(loaders, executor) {

    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        super.loadAllFirstPages {
            if (loadedItems.isNotEmpty()) {
                if (needAd) {
                    // Index 0 puts the ad before every feed item, and an empty result gets no lone
                    // ad.
                    loadedItems.add(0, AdFeedItem(null, CellStyle.Ad, null))
                }
                // Film containers get the first-tab style; everything else is kept as is
                val list = loadedItems
                    .map {
                        // Any item with this style must be an InlineFeedItem, or the cast below
                        // throws.
                        if (it.cellStyle == CellStyle.CardFilmsContainer) {
                            InlineFeedItem(
                                innerFeedItems = (it as InlineFeedItem).innerFeedItems,
                                feedSource = it.feedSource,
                                cellStyle = CellStyle.CardFilmsContainerFirstTab,
                                section = 23,
                            )
                        } else {
                            it
                        }
                    }
                    .toMutableList<FeedItem>()

                // Clearing and refilling keeps the same list object rather than swapping in the
                // mapped copy.
                loadedItems.clear()
                loadedItems.addAll(list)
            }

            onFinish(loadedItems)
        }
    }
}
