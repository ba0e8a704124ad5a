/*
 * Marks the currently shown video inside a freshly loaded list. After the parent's first pages
 * arrive, each item whose extracted video id equals videoHash is rebuilt with the mini
 * current-video cell style, and the list is then handed to onFinish.
 */
package ru.renritec.app.network.tab.main

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.app.network.style.CellStyle
import ru.renritec.app.network.videoIdFromFeedItem
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

class CustomNextListLoader(
    val videoHash: String,
    loader: BaseSourceLoader,
    val executor: RtNetworkExecutor
) :
    DefaultTabLoader(loader, executor) {

    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        super.loadAllFirstPages {
            if (loadedItems.isNotEmpty()) {
                loadedItems.map {
                    // The id is taken from the item against the executor's endpoint URL, and only
                    // matching items are rebuilt.
                    if (videoHash == videoIdFromFeedItem(it, executor.endpoint.url)) {
                        DefaultFeedItem(
                            (it as DefaultFeedItem).resource,
                            it.feedSource,
                            CellStyle.VideoFeedMiniCurrent,
                            it.appSourceLoaderFrom,
                            23
                        )
                    } else {
                        it
                    }
                }.let {
                    // The mapped copy is swapped into the same loadedItems list, so onFinish
                    // receives that list object.
                    loadedItems.clear()
                    loadedItems.addAll(it)
                }
            }
            onFinish(loadedItems)
        }
    }
}
