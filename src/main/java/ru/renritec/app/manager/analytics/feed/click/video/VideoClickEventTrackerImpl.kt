/*
 * Turns a video click in a feed into at most one FeedClickEvent.VideoClick for the analytics
 * manager. The event's shape depends on the screen that screenHolder currently holds. For screens
 * without their own branch, it depends on the kind of feed view instead. onVideoClick picks the
 * branch and fills the fields through the small helper methods below, each of which reads the
 * clicked FeedItem, several only when it is a DefaultFeedItem. A click that matches no branch
 * produces no event at all.
 */
package ru.renritec.app.manager.analytics.feed.click.video

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent
import ru.renritec.app.ui.view.feed.FeedInlineView
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

/**
 * Both dependencies are public JVM fields; screenHolder supplies the screen and its name at click
 * time, and analyticsManager receives the finished event.
 */
class VideoClickEventTrackerImpl(
    @JvmField val analyticsManager: AnalyticsManager,
    @JvmField val screenHolder: AnalyticsScreenHolder
) : VideoClickEventTracker {

    /**
     * The when checks screen types in the order written, so a click gets exactly one eventContext;
     * a screen matched by none of the named types drops into the else branch, where the view type
     * decides next.
     */
    override fun onVideoClick(feedItem: FeedItem, feedView: FeedView) {
        // The screen is read once, at click time, so eventContext and the screen-specific fields come
        // from whatever screenHolder last recorded.
        val event = when(val screen = screenHolder.currentScreen) {
            is AnalyticsScreen.SearchResults -> {
                // Search results also carry the query held by the screen object itself, not
                // anything derived from the clicked item.
                FeedClickEvent.VideoClick(
                    eventContext = "poisk",
                    screenName = screenHolder.getCurrentScreenName(),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    contentId = getContentId(feedItem),
                    contentType = getContentType(feedItem),
                    searchQuery = screen.searchQuery
                )
            }
            is AnalyticsScreen.Channel.Main -> {
                // The channel main tab adds channelId, which stays null unless the item is a
                // DefaultFeedItem.
                FeedClickEvent.VideoClick(
                    eventContext = "kanal_glavnaya",
                    screenName = screenHolder.getCurrentScreenName(),
                    channelId = getChannelId(feedItem),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    contentId = getContentId(feedItem),
                    contentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.Channel.Video -> {
                // The channel video tab sends no contentInListPosition, unlike the other branches.
                FeedClickEvent.VideoClick(
                    eventContext = "kanal_video",
                    screenName = screenHolder.getCurrentScreenName(),
                    channelId = getChannelId(feedItem),
                    contentId = getContentId(feedItem),
                    contentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.Playlist -> {
                // Playlist clicks carry both the item's channelId and the playlist id taken from
                // the screen object.
                FeedClickEvent.VideoClick(
                    eventContext = "playlist",
                    screenName = screenHolder.getCurrentScreenName(),
                    channelId = getChannelId(feedItem),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    contentPlaylistId = screen.playlistId,
                    contentId = getContentId(feedItem),
                    contentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.WatchHistory -> {
                // Watch history, watch later and TV subscriptions send the same base fields and
                // differ only in eventContext.
                FeedClickEvent.VideoClick(
                    eventContext = "istoriya_prosmotra",
                    screenName = screenHolder.getCurrentScreenName(),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    contentId = getContentId(feedItem),
                    contentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.WatchLater -> {
                FeedClickEvent.VideoClick(
                    eventContext = "smotret_pozzhe",
                    screenName = screenHolder.getCurrentScreenName(),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    contentId = getContentId(feedItem),
                    contentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.SubscriptionsTv -> {
                FeedClickEvent.VideoClick(
                    eventContext = "podpiski",
                    screenName = screenHolder.getCurrentScreenName(),
                    contentInListPosition = getContentInListPosition(feedItem, feedView),
                    contentId = getContentId(feedItem),
                    contentType = getContentType(feedItem)
                )
            }
            else -> {
                // The inline-view check comes before the LikedVideosTv check, so an inline row on
                // any unmatched screen, LikedVideosTv included, reports "polka", and "ponravilos"
                // is sent only for other views.
                when(feedView) {
                    is FeedInlineView -> {
                        // contentListPosition is 1-based: parent index 0 gives "1", and a null index
                        // leaves it null.
                        FeedClickEvent.VideoClick(
                            eventContext = "polka",
                            screenName = screenHolder.getCurrentScreenName(),
                            contentInListPosition = getContentInListPosition(feedItem, feedView),
                            contentListPosition = feedView.itemIndexInParentRecycler?.let { (it + 1).toString() },
                            contentListId = getContentListId(feedItem),
                            contentId = getContentId(feedItem),
                            contentType = getContentType(feedItem)
                        )
                    }
                    else -> {
                        if (screen is AnalyticsScreen.LikedVideosTv) {
                            FeedClickEvent.VideoClick(
                                eventContext = "ponravilos",
                                screenName = screenHolder.getCurrentScreenName(),
                                contentInListPosition = getContentInListPosition(feedItem, feedView),
                                contentId = getContentId(feedItem),
                                contentType = getContentType(feedItem)
                            )
                        } else {
                            null
                        }
                    }
                }
            }
        }

        // A null event means no branch matched; nothing is sent and no error is raised.
        if(event != null) {
            analyticsManager.trackEvent(event)
        }
    }

    /**
     * Returns the author id of the item's resource as a string; any FeedItem other than
     * DefaultFeedItem, or a null along the chain, gives null.
     */
    fun getChannelId(feedItem: FeedItem): String? {
        return (feedItem as? DefaultFeedItem)?.resource?.getAuthorId()?.toString()
    }

    /**
     * Returns the resource's suitable video id; items that are not DefaultFeedItem give null.
     */
    fun getContentId(feedItem: FeedItem): String? {
        return (feedItem as? DefaultFeedItem)?.resource?.getSuitableVideoId()
    }

    /**
     * Used as contentListId; null when the item has no feed source.
     */
    fun getContentListId(feedItem: FeedItem): String? {
        return feedItem.feedSource?.id?.toString()
    }

    /**
     * Never null, unlike the other helpers: the item's index among same-type items in the view is
     * made 1-based, so index 2 becomes "3".
     */
    fun getContentInListPosition(feedItem: FeedItem, feedView: FeedView): String {
        return (feedView.getFeedItemIndexOfSameType(feedItem) + 1).toString()
    }

    /**
     * Resolves the content type from the resource's origin type, stream type and audio and
     * live-stream flags, then returns its paramValue; items that are not DefaultFeedItem give
     * null.
     */
    fun getContentType(feedItem: FeedItem): String? {
        return ((feedItem as? DefaultFeedItem)?.let { item ->
            ContentType.resolve(
                originType = item.resource.getSuitableOriginType(),
                streamType = item.resource.getSuitableStreamType(),
                isAudio = item.resource.isAudioNotNull(),
                isLiveStream = item.resource.isLivestreamNotNull(),
            )
        })?.paramValue
    }
}
