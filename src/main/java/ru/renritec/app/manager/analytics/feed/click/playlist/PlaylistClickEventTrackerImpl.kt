/*
 * Sends a playlist click event only while the current analytics screen is a Playlists screen; on
 * any other screen the click is dropped. The screen's channel id picks the variant. With no
 * channel, it is the general playlists screen and a list position is sent. With a channel id, it
 * is that channel's playlists screen, which reports the channel instead of a position.
 */
package ru.renritec.app.manager.analytics.feed.click.playlist

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

class PlaylistClickEventTrackerImpl(
    val analyticsManager: AnalyticsManager,
    val screenHolder: AnalyticsScreenHolder
) : PlaylistClickEventTracker {

    override fun onPlaylistClick(feedItem: FeedItem, feedView: FeedView) {
        val currentAnalyticsScreen = screenHolder.currentScreen as? AnalyticsScreen.Playlists ?: return
        when (currentAnalyticsScreen.channelId) {
            // General playlists screen
            null -> FeedClickEvent.PlaylistClick(
                eventContext = "moe",
                screenName = screenHolder.getCurrentScreenName(),
                contentInListPosition = getContentInListPosition(feedItem, feedView),
                contentPlaylistId = getContentPlaylistId(feedItem)
            ).also(analyticsManager::trackEvent)

            // Channel playlists screen
            else -> FeedClickEvent.PlaylistClick(
                eventContext = "kanal_playlist",
                screenName = screenHolder.getCurrentScreenName(),
                channelId = currentAnalyticsScreen.channelId,
                contentPlaylistId = getContentPlaylistId(feedItem)
            ).also(analyticsManager::trackEvent)
        }
    }

    /**
     * Items that are not DefaultFeedItem give a null playlist id.
     */
    private fun getContentPlaylistId(feedItem: FeedItem): String? =
        (feedItem as? DefaultFeedItem)?.resource?.id

    /**
     * The view is non-null here, so a position string is always produced: a zero-based index of 4
     * becomes "5".
     */
    private fun getContentInListPosition(feedItem: FeedItem, feedView: FeedView): String? =
        feedView.getFeedItemIndexOfSameType(feedItem).plus(1).toString()
}
