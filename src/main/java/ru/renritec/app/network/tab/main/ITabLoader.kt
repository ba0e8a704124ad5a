/*
 * The contract a tab screen uses to page feed items, stop and clear, and query progress.
 */
package ru.renritec.app.network.tab.main

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

interface ITabLoader {
    fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit)
    fun stopAndClear()
    fun isWorking(): Boolean
    fun haveMore(): Boolean
    val items: List<FeedItem>
    val sources: List<RtFeedSource>

}
