/*
 * Defines the contract for a tab's feed loader: the loaded items and their sources, paging calls
 * with a completion callback, a busy flag and a check for more pages.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

interface ITabLoader : ObservableTabLoader {

    val items: List<FeedItem>

    val sources: List<RtFeedSource>

    fun hasLiveItems(): Boolean

    /**
     * Возвращает предзагруженные итемы, если они есть, иначе null
     */
    suspend fun getItemsAsync(): List<FeedItem>?

    fun loadMoreItems(onFinish: (List<FeedItem>?) -> Unit)
    /**
     * Adds a skipCache flag to the plain overload above.
     */
    fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit)
    val isWorking: Boolean
    fun haveMore(): Boolean

}
