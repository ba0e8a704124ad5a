package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * A tab's feed loaded from its deferred source loaders (written from [DefaultTabLoaderExt], which
 * implements it): paging and parameters over [ITabLoader]'s items, sources and state.
 */
interface TabLoader : ITabLoader {

    /** Loads the next items, using the cache, and hands the whole list to [onFinish]. */
    fun loadItems(onFinish: (List<FeedItem>) -> Unit)

    /** Reloads with [params] kept as the pending result of the state. */
    fun applyParams(params: Any?, skipCache: Boolean)

    fun releaseState()

    fun isLoading(): Boolean

    fun hasMoreItems(): Boolean

    /** Waits for the running loads and returns the items. */
    suspend fun awaitItems(): List<FeedItem>

    fun cancelLoading()

    override fun reset()
}
