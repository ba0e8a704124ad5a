/*
 * Classifies a FeedItem into a FeedType, mostly by comparing its cellStyle against fixed sets of
 * CellStyleImpl values. Each public predicate tests one kind on its own. getFeedType runs the
 * predicates in a fixed order and returns the first match, or null if none matches.
 */
package ru.renritec.app.manager.analytics.feed

import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.TabsFeedItem

class FeedTypeResolver {

    /**
     * Order matters when checks overlap: a TabsFeedItem with a catalogCategoryId and a Promo
     * cellStyle returns CATALOG_CATEGORY, because that check runs first.
     */
    fun getFeedType(
        feedItem: FeedItem
    ): FeedType? = when {
        isCatalogCategory(feedItem) -> FeedType.CATALOG_CATEGORY
        isCatalogSubcategory(feedItem) -> FeedType.CATALOG_SUBCATEGORY
        isChannel(feedItem) -> FeedType.CHANNEL
        isPlaylist(feedItem) -> FeedType.PLAYLIST
        isVideo(feedItem) -> FeedType.VIDEO
        else -> null
    }

    fun isCatalogCategory(
        feedItem: FeedItem
    ): Boolean = feedItem.cellStyle == CellStyleImpl.Promo

    /**
     * The only check that does not look at cellStyle; it needs both the TabsFeedItem type and a
     * non-null catalogCategoryId.
     */
    fun isCatalogSubcategory(
        feedItem: FeedItem
    ): Boolean = feedItem is TabsFeedItem && feedItem.catalogCategoryId != null

    /**
     * Membership uses equality against the listed styles, so a style missing from this list falls
     * through to the playlist and video checks.
     */
    fun isChannel(
        feedItem: FeedItem
    ): Boolean = feedItem.cellStyle in listOf(
        CellStyleImpl.Card,
        CellStyleImpl.PromoInline,
        CellStyleImpl.SubscriptionTvCell,
        CellStyleImpl.SubscriptionRoundedTvCell,
        CellStyleImpl.SubscriptionRoundedTvCellInline
    )

    fun isPlaylist(
        feedItem: FeedItem
    ): Boolean = feedItem.cellStyle == CellStyleImpl.Playlist

    fun isVideo(
        feedItem: FeedItem
    ): Boolean = feedItem.cellStyle in listOf(
        CellStyleImpl.PlaylistVideo,
        CellStyleImpl.VideoFeed,
        CellStyleImpl.VideoFeedMini,
        CellStyleImpl.VideoFeedInline,
        CellStyleImpl.VideoFeedAlter
    )
}
