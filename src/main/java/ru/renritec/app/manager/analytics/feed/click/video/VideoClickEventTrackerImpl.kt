package ru.renritec.app.manager.analytics.feed.click.video

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent
import ru.renritec.app.ui.view.feed.FeedInlineView
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.common.showcase.ui.common.feed.model.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

/**
 * Turns the current analytics screen into a VideoClick event, or into nothing for screens it does
 * not map.
 */
class VideoClickEventTrackerImpl(
    @JvmField val analyticsManager: AnalyticsManager,
    @JvmField val screenHolder: AnalyticsScreenHolder
) : VideoClickEventTracker {

    override fun onVideoClick(feedItem: FeedItem, feedView: FeedView) {
        // The screen is read once, at click time, so place and the screen-specific fields come
        // from whatever screenHolder last recorded.
        val event = when(val screen = screenHolder.currentScreen) {
            is AnalyticsScreen.SearchResults -> {
                FeedClickEvent.VideoClick(
                    place = "poisk",
                    placeGroup = screenHolder.currentScreenName,
                    programPosition = getContentInListPosition(feedItem, feedView),
                    videoId = getContentId(feedItem),
                    videoContentType = getContentType(feedItem),
                    searchQuery = screen.searchQuery
                )
            }
            is AnalyticsScreen.Channel.Main -> {
                FeedClickEvent.VideoClick(
                    place = "kanal_glavnaya",
                    placeGroup = screenHolder.currentScreenName,
                    programId = getChannelId(feedItem),
                    programPosition = getContentInListPosition(feedItem, feedView),
                    videoId = getContentId(feedItem),
                    videoContentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.Channel.Video -> {
                // The channel video tab sends no programPosition, unlike the other branches.
                FeedClickEvent.VideoClick(
                    place = "kanal_video",
                    placeGroup = screenHolder.currentScreenName,
                    programId = getChannelId(feedItem),
                    videoId = getContentId(feedItem),
                    videoContentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.Playlist -> {
                FeedClickEvent.VideoClick(
                    place = "playlist",
                    placeGroup = screenHolder.currentScreenName,
                    programId = getChannelId(feedItem),
                    programPosition = getContentInListPosition(feedItem, feedView),
                    playlistId = screen.playlistId,
                    videoId = getContentId(feedItem),
                    videoContentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.WatchHistory -> {
                FeedClickEvent.VideoClick(
                    place = "istoriya_prosmotra",
                    placeGroup = screenHolder.currentScreenName,
                    programPosition = getContentInListPosition(feedItem, feedView),
                    videoId = getContentId(feedItem),
                    videoContentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.WatchLater -> {
                FeedClickEvent.VideoClick(
                    place = "smotret_pozzhe",
                    placeGroup = screenHolder.currentScreenName,
                    programPosition = getContentInListPosition(feedItem, feedView),
                    videoId = getContentId(feedItem),
                    videoContentType = getContentType(feedItem)
                )
            }
            is AnalyticsScreen.SubscriptionsTv -> {
                FeedClickEvent.VideoClick(
                    place = "podpiski",
                    placeGroup = screenHolder.currentScreenName,
                    programPosition = getContentInListPosition(feedItem, feedView),
                    videoId = getContentId(feedItem),
                    videoContentType = getContentType(feedItem)
                )
            }
            else -> {
                // Any unmapped screen shown as an inline shelf reports "polka". LikedVideosTv is
                // only checked outside inline views, so a shelf on that screen still reports
                // "polka".
                when(feedView) {
                    is FeedInlineView -> {
                        // sectionPosition is 1-based: parent index 0 gives "1", and a null index
                        // leaves it null.
                        FeedClickEvent.VideoClick(
                            place = "polka",
                            placeGroup = screenHolder.currentScreenName,
                            programPosition = getContentInListPosition(feedItem, feedView),
                            sectionPosition = feedView.itemIndexInParentRecycler?.let { (it + 1).toString() },
                            sectionTitle = getContentListId(feedItem),
                            videoId = getContentId(feedItem),
                            videoContentType = getContentType(feedItem)
                        )
                    }
                    else -> {
                        if (screen is AnalyticsScreen.LikedVideosTv) {
                            FeedClickEvent.VideoClick(
                                place = "ponravilos",
                                placeGroup = screenHolder.currentScreenName,
                                programPosition = getContentInListPosition(feedItem, feedView),
                                videoId = getContentId(feedItem),
                                videoContentType = getContentType(feedItem)
                            )
                        } else {
                            // Any other screen outside an inline view yields no event, and nothing
                            // is tracked.
                            null
                        }
                    }
                }
            }
        }

        if(event != null) {
            analyticsManager.trackEvent(event)
        }
    }

    /**
     * Null unless feedItem is a DefaultFeedItem; otherwise the author id as a string.
     */
    fun getChannelId(feedItem: FeedItem): String? {
        return (feedItem as? DefaultFeedItem)?.resource?.authorId?.toString()
    }

    /**
     * Null unless feedItem is a DefaultFeedItem.
     */
    fun getContentId(feedItem: FeedItem): String? {
        return (feedItem as? DefaultFeedItem)?.resource?.suitableVideoId
    }

    /**
     * Used as sectionTitle; null when the item has no feed source.
     */
    fun getContentListId(feedItem: FeedItem): String? {
        return feedItem.feedSource?.id?.toString()
    }

    /**
     * 1-based position among items of the same type, so index 0 gives "1".
     */
    fun getContentInListPosition(feedItem: FeedItem, feedView: FeedView): String {
        return (feedView.getFeedItemIndexOfSameType(feedItem) + 1).toString()
    }

    /**
     * Null for items that are not DefaultFeedItem; otherwise the paramValue of the type resolved
     * from the resource's origin, stream type and audio/live flags.
     */
    fun getContentType(feedItem: FeedItem): String? {
        return ((feedItem as? DefaultFeedItem)?.let { item ->
            ContentType.resolve(
                origin = item.resource.suitableOriginType,
                streamType = item.resource.suitableStreamType,
                isAudio = item.resource.isAudioNotNull,
                isLivestream = item.resource.isLivestreamNotNull,
            )
        })?.paramValue
    }
}
