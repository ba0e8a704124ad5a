package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A tab's feed loaded from its deferred source loaders (written from [DefaultTabLoaderExt], which
 * implements it): the loaded items, the tab's sources, paging, and the observable loader state.
 */
interface TabLoader {

    /** Loads the next items, using the cache, and hands the whole list to [onFinish]. */
    fun loadItems(onFinish: (List<FeedItem>) -> Unit)

    /** Reloads with [params] kept as the pending result of the state. */
    fun applyParams(params: Any?, skipCache: Boolean)

    fun releaseState()

    fun isLoading(): Boolean

    fun getSources(): List<RtFeedSource>

    fun hasMoreItems(): Boolean

    fun getItems(): List<FeedItem>

    /** Waits for the running loads and returns the items. */
    suspend fun awaitItems(): List<FeedItem>

    fun cancelLoading()

    fun reset()

    fun getState(): StateFlow<ObservableTabLoader.LoaderState>
}
