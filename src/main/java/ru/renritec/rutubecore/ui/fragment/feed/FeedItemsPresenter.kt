package ru.renritec.rutubecore.ui.fragment.feed

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.ui.adapter.feed.base.ResourceAuthorActions

/**
 * Written from the feed presenter, its only implementer: the feed's cell presenters by position
 * or item (the feed adapters take it as their IPresenterListProvider), dropping the one of a
 * removed row, and the cell actions it answers (author, search, favourites).
 */
interface FeedItemsPresenter : IPresenterListProvider, ResourceAuthorActions {

    val analyticsScreenName: String

    fun providePresenter(feedItem: FeedItem): BaseResourcePresenter<out BaseResourceView>?

    fun removePresenter(position: Int)

    fun onAttachHolderView()

    fun openSearch(query: String)

    fun removeFromFavoritesClicked(
        videoId: String?,
        channelId: Int?,
        channelName: String?,
        isPurchasable: Int,
        isLiveStream: Int
    )

    fun removeFromFavoritesDialog(
        videoId: String?,
        channelId: Int?,
        channelName: String?,
        isPurchasable: Int,
        isLiveStream: Int
    )

    fun removedFromFavorites(
        videoId: String?,
        channelId: Int?,
        channelName: String?,
        isPurchasable: Int,
        isLiveStream: Int
    )
}
