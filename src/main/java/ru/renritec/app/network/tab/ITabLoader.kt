/*
 * Contract for a paged feed-item source that accumulates items and loads further pages on request.
 */
package ru.renritec.app.network.tab

import ru.renritec.rutubecore.model.feeditems.FeedItem

interface ITabLoader {

    val items: List<FeedItem>
    fun haveMore(): Boolean
    fun loadMoreItems(skipCache: Boolean = false, onFinish: (List<FeedItem>?) -> Unit)
    val isWorking: Boolean
}
