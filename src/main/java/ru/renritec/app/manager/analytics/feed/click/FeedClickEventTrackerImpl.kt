/*
 * Sends analytics for a click on a feed item by handing it to one per-type tracker. The resolver
 * classifies the item, and the matching tracker receives the item together with whatever context
 * that type uses: the view, the tab or nothing else. Results without a branch send no event.
 */
package ru.renritec.app.manager.analytics.feed.click

import ru.renritec.app.manager.analytics.feed.FeedType
import ru.renritec.app.manager.analytics.feed.FeedTypeResolver
import ru.renritec.app.manager.analytics.feed.click.catalog.CategoryClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.catalog.SubcategoryClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.channel.ChannelClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.playlist.PlaylistClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.video.VideoClickEventTracker
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.FeedItem
import unnamed.TvTab

/**
 * Holds one tracker per handled feed type, and the resolver that picks among them.
 */
class FeedClickEventTrackerImpl(
    private val feedTypeResolver: FeedTypeResolver,
    val categoryClickEventTracker: CategoryClickEventTracker,
    val channelClickEventTracker: ChannelClickEventTracker,
    val playlistClickEventTracker: PlaylistClickEventTracker,
    val subcategoryClickEventTracker: SubcategoryClickEventTracker,
    val videoClickEventTracker: VideoClickEventTracker,
) : FeedClickEventTracker {

    override fun onFeedItemClicked(
        feedItem: FeedItem,
        feedView: FeedView,
        tab: TvTab?,
    ) {
        // The resolver is asked once per click, and its result alone chooses the branch.
        when (feedTypeResolver.getFeedType(feedItem)) {
            // Only the subcategory branch takes the tab, which may be null. The category branch
            // passes just the item.
            FeedType.CATALOG_CATEGORY -> categoryClickEventTracker.onCategoryClick(feedItem)
            FeedType.CHANNEL -> channelClickEventTracker.onChannelClick(feedItem, feedView)
            FeedType.PLAYLIST -> playlistClickEventTracker.onPlaylistClick(feedItem, feedView)
            FeedType.CATALOG_SUBCATEGORY -> subcategoryClickEventTracker.onSubcategoryClick(feedItem, tab)
            // Any resolver result without its own branch is ignored, so no event is sent for it.
            FeedType.VIDEO -> videoClickEventTracker.onVideoClick(feedItem, feedView)
            else -> {} // do nothing
        }
    }
}
