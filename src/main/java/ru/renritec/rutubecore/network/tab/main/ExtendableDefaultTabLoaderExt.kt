/*
 * Lets outside code attach one extra action that runs after each load completes and may insert
 * items at given positions. Every load entry point wraps the caller's callback through
 * addFunctionToCall, so the hook runs first and onFinish then gets the list unchanged.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource

open class ExtendableDefaultTabLoaderExt(
    loaders: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false,
) : DefaultTabLoaderExt(loaders, networkClient, auth, renritecHostProvider, isTablet) {

    /**
     * Null means no extra work. The value is read when a load finishes, not when it starts.
     */
    var loadMoreItemsAdditionalWork: ((ExtendableDefaultTabLoaderExt) -> Unit)? = null

    /**
     * The index must lie within 0..size of items, or add throws.
     */
    fun addItem(item: FeedItem, index: Int) = items.add(index, item)

    override fun loadMore(
        skipCache: Boolean,
        onFinish: (List<FeedItem>?) -> Unit
    ) = super.loadMore(skipCache, addFunctionToCall(onFinish))

    override fun loadMoreItems(
        skipCache: Boolean,
        onFinish: (List<FeedItem>?) -> Unit
    ) = super.loadMoreItems(skipCache, addFunctionToCall(onFinish))

    override fun loadMoreItems(onFinish: (List<FeedItem>?) -> Unit) =
        super.loadMoreItems(addFunctionToCall(onFinish))

    /**
     * The hook runs before onFinish, so items it adds through addItem are already in place when
     * the caller is notified.
     */
    fun addFunctionToCall(onFinish: (List<FeedItem>?) -> Unit): (List<FeedItem>?) -> Unit =
        { list: List<FeedItem>? ->
            loadMoreItemsAdditionalWork?.invoke(this)
            onFinish(list)
        }
}
