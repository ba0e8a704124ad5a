package showcasefactories

import java.util.Locale
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.NotificationTabLoader

/**
 * Written from its callers (the tabs and feed presenters' getSourceFrom): the analytics source of
 * a screen's tab. On a channel (a channel type is known) the channel tab is told by the tab's
 * title; otherwise the tab's kind, name or slug picks the source, and a tab with nothing known is
 * Unknown. [host] is the presenter asking.
 */
fun createSourceFrom(
    host: Any?,
    tab: Tab?,
    tabLoader: ITabLoader?,
    channelType: ChannelType?
): SourceFrom {
    if (tab == null) {
        return SourceFrom.Unknown()
    }
    val title = tab.title.lowercase(Locale.ROOT)
    if (channelType != null) {
        val channelTab = when {
            tab.isShorts || title in SHORTS_NAMES -> SourceFrom.Channel.ChannelTab.SHORTS
            title in CHANNEL_VIDEOS_NAMES -> SourceFrom.Channel.ChannelTab.VIDEOS
            title in CHANNEL_PLAYLIST_NAMES -> SourceFrom.Channel.ChannelTab.PLAYLISTS
            title in CHANNEL_INFO_NAMES -> SourceFrom.Channel.ChannelTab.INFO
            else -> SourceFrom.Channel.ChannelTab.MAIN
        }
        return SourceFrom.Channel(channelTab)
    }
    val slug = tab.slug
    return when {
        tabLoader is NotificationTabLoader -> SourceFrom.Notifications
        tab.isMainTab() || tab.isMainAllTab -> SourceFrom.Main
        tab.isCatalogTab() -> SourceFrom.Catalog
        tab.isAnySubscriptionTab -> SourceFrom.Subscriptions
        tab.type == Tab.TabType.SEARCH ->
            if (tabLoader?.sources?.firstOrNull()?.isSearchRecommendationSource == true) {
                SourceFrom.SearchForYou
            } else {
                SourceFrom.Search
            }
        tab.isShorts || title in SHORTS_NAMES -> SourceFrom.Shorts
        tab.type == Tab.TabType.OWN -> SourceFrom.Own
        tab.isProfileTab() -> SourceFrom.Profile
        title in WATCH_HISTORY_NAMES -> SourceFrom.History
        title in LIKED_VIDEO_NAMES -> SourceFrom.LikedVideo
        title in LIVE_NAMES -> SourceFrom.Streams
        slug != null && slug in BUBBLE_SLUGS -> SourceFrom.Bubble(slug)
        !slug.isNullOrEmpty() -> SourceFrom.Slug(slug)
        else -> SourceFrom.Unknown()
    }
}

// The tab names and slugs as the API names them (the same words RtFeedTab keeps for its tabs).
private val SHORTS_NAMES = listOf("shorts", "tab_shorts")
private val CHANNEL_VIDEOS_NAMES = listOf("видео")
private val CHANNEL_PLAYLIST_NAMES = listOf("плейлисты")
private val CHANNEL_INFO_NAMES = listOf("инфо", "информация")
private val WATCH_HISTORY_NAMES = listOf("история просмотра")
private val LIKED_VIDEO_NAMES = listOf("понравилось")
private val LIVE_NAMES = listOf("трансляции", "tab_live")
private val BUBBLE_SLUGS = listOf("tvonline", "news", "games", "tv", "sport", "stream", "minidram")
