/*
 * Declares the feed screen's view contract, including error reporting inherited from BaseView,
 * which FeedView$$State implements by queuing and replaying every call.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import ru.renritec.rutubecore.model.feeditems.FeedItem

import mvp.BaseView

interface FeedView : BaseView {

    fun switchTo(state: FeedContentState)

    fun scrollToPosition(position: Int)

    fun scrollTop()

    fun setEmptyView(emptyViewState: EmptyViewState)

    fun refreshAdapter()

    /**
     * handleInlineItemsChanges is passed unchanged through the state class; the implementing view
     * decides what it does.
     */
    fun setData(resources: List<FeedItem>, handleInlineItemsChanges: Boolean)

    fun setReloading(reloading: Boolean)

    fun appendData(fullSource: List<FeedItem>, newItems: List<FeedItem>)

    fun updateData(items: List<FeedItem>)

    fun setListLoading(isLoading: Boolean)

    fun setPaginationFailed(isFailed: Boolean)

    fun lockScrolling()

    fun attachAnalyticsScrollListener()

    fun detachAnalyticsScrollListener()
}
