/*
 * Reports channel clicks, choosing the event context and extra fields from the type of the screen
 * the holder marks as current. Playlist, search results and subscriptions screens each send one
 * event. Any other screen sends one only when the click came from a FeedInlineView shelf, and
 * sends nothing otherwise. Positions are converted from zero-based indices to one-based strings,
 * and the channel id is resolved by the same helper in every branch.
 */
package ru.renritec.app.manager.analytics.feed.click.channel

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent
import ru.renritec.app.ui.view.feed.FeedInlineView
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

class ChannelClickEventTrackerImpl(
    private val analyticsManager: AnalyticsManager,
    private val screenHolder: AnalyticsScreenHolder
): ChannelClickEventTracker {

    override fun onChannelClick(feedItem: FeedItem, feedView: FeedView?) {
        // Binding the screen in the when subject smart-casts it per branch, which gives the
        // playlist and search branches access to playlistId and searchQuery.
        when (val currentScreen = screenHolder.currentScreen) {
            is AnalyticsScreen.Playlist -> {
                // On a playlist screen the playlist id goes into the playlist id field, and no
                // position is sent.
                FeedClickEvent.ChannelClick(
                    eventContext = "playlist",
                    screenName = screenHolder.getCurrentScreenName(),
                    channelId = getChannelId(feedItem),
                    contentPlaylistId = currentScreen.playlistId
                ).also(analyticsManager::trackEvent)
            }
            is AnalyticsScreen.SearchResults -> {
                FeedClickEvent.ChannelClick(
                    eventContext = "poisk",
                    screenName = screenHolder.getCurrentScreenName(),
                    channelId = getChannelId(feedItem),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    searchQuery = currentScreen.searchQuery
                ).also(analyticsManager::trackEvent)
            }
            is AnalyticsScreen.SubscriptionsTv -> {
                FeedClickEvent.ChannelClick(
                    eventContext = "podpiski",
                    screenName = screenHolder.getCurrentScreenName(),
                    channelId = getChannelId(feedItem),
                    contentInListPosition = getContentInListPosition(feedItem, feedView)
                ).also(analyticsManager::trackEvent)
            }
            else -> {
                // Other screens are tracked only for clicks inside a shelf
                if (feedView !is FeedInlineView) return
                FeedClickEvent.ChannelClick(
                    eventContext = "polka",
                    screenName = screenHolder.getCurrentScreenName(),
                    channelId = getChannelId(feedItem),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    contentListPosition = feedView
                        .itemIndexInParentRecycler?.plus(1)?.toString(),
                    contentListId = getContentListId(feedItem)
                ).also(analyticsManager::trackEvent)
            }
        }
    }

    private fun getChannelId(feedItem: FeedItem): String? {
        if (feedItem !is DefaultFeedItem) return null

        // A zero author id means there is no author, so the resource id is used instead
        val authorId = feedItem.resource.getAuthorId().takeIf { it != 0 }
        // Example: an author id of 0 falls back to the resource id, while an author id of 42 is
        // sent as "42".
        return authorId?.toString() ?: feedItem.resource.id
    }

    private fun getContentListId(feedItem: FeedItem): String? {
        // Null when the item has no feed source or the source has no id.
        return feedItem.feedSource?.id?.toString()
    }

    private fun getContentInListPosition(feedItem: FeedItem, feedView: FeedView?): String? {
        // One-based index among items of the same type in the view, so index 0 is sent as "1"; a
        // null view gives null.
        return feedView?.getFeedItemIndexOfSameType(feedItem)?.plus(1)?.toString()
    }
}
