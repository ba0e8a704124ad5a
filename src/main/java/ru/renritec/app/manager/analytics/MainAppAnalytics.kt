/*
 * Declares the app's analytics calls as one interface in which each method stands for an event and
 * takes its fields as plain parameters, so callers never build event objects themselves.
 * logTabSource is the only member with a result, a String; every other one returns Unit.
 * onSessionStart is the only one given a Context.
 */
package ru.renritec.app.manager.analytics

import android.content.Context
import android.net.Uri
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.ChannelNavigationSub
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubscriptionsSource
import ru.renritec.app.manager.deeplink.DeeplinkDestination
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.tabs.TabsFragmentParams
import ru.renritec.showcase.data.model.resource.RtResourceResult
import cards.CardItem
import feedinfo.FeedItemInfo

/**
 * The app's analytics events as MainAppAnalyticsLogger implements them (written from that implementation:
 * each member is one of its overrides).
 */
interface MainAppAnalytics {

    /**
     * Besides the endpoint and the raw url, a deeplink carries its resolved destination, a Uri
     * that may be null and the fromStore flag.
     */
    fun logDeeplink(
        endpoint: Endpoint,
        url: String,
        destination: DeeplinkDestination,
        uri: Uri?,
        fromStore: Boolean
    )

    fun logVideoOpen(videoId: String)

    fun logVideoClick(videoHash: String, sourceMenuString: String, sourceSubmenuString: String)

    fun logCommonEvent()

    fun logProfileTabClick()

    fun logVideoWatch(videoId: String)

    fun logResultShow(rtResourceResult: RtResourceResult)

    fun logDefaultEvent()

    fun logVideoCardClick(
        type: String,
        channelId: String,
        videoId: String
    )

    fun logTabClick(tabTitle: String)

    /**
     * logTabShow, logTabSubmenu and logFeedItemClick all take the tab, its ChannelType and the
     * TabsFragmentParams; the tab and tab type may be null, the params may not.
     */
    fun logTabShow(
        tab: Tab?,
        tabType: ChannelType?,
        subtitle: String?,
        title: String?,
        params: TabsFragmentParams
    )

    fun logTabShown(tabTitle: String)

    fun logOwnVideosOpen()

    fun logWatchLaterOpen()

    fun logPlaylistsOpen()

    fun logHistoryOpen()

    fun logHistoryVideosClean(success: Boolean)

    /**
     * The channel id is a nullable Long here, while the notification, channel and playlist calls
     * take it as a String.
     */
    fun logSubscriptionEvent(source: SubscriptionsSource, channelId: Long?, subscriptionStatus: Boolean)

    fun logNotificationEvent(
        source: String,
        channelId: String,
        videoId: String,
        aeValue: String
    )

    fun logNotificationClick()

    fun logNotificationsShow(isNeedSave: Boolean)

    fun logNotificationsHideAll()

    fun logNotificationsReadAll()

    fun logParkingPage(type: String, action: String)

    fun logPlaylistClick(channelId: String, source: String)

    fun logPlaylistShare(channelId: String, playlistId: String)

    /**
     * This call and logVideoEvent both carry isSuccessSearch; only the search one accepts a null
     * value, the query.
     */
    fun logSearchEvent(query: String?, isSuccessSearch: Boolean)

    fun logCommonSource(source: String, subcategory: String?)

    fun logVideoEvent(videoId: String, isSuccessSearch: Boolean)

    fun logChannelShow(channelId: String, navigationSub: ChannelNavigationSub)

    fun logChannelStub(channelId: String, sourceString: String)

    fun logChannelNavigate(channelId: String, source: SourceFrom)

    fun onSessionStart(context: Context)

    fun logSessionDuration()

    fun logTabSubmenu(
        title: String?,
        tabType: ChannelType?,
        tab: Tab?,
        params: TabsFragmentParams
    )

    /**
     * One call covers both directions through addWatchLater, and the video id may be null.
     */
    fun logWatchLater(
        videoId: String?,
        sourceFrom: SourceFrom,
        addWatchLater: Boolean,
        isPlayer: Boolean
    )

    fun logCatalogClick()

    /**
     * Positions in the main-tab and block calls are nullable strings, while itemCount is always an
     * Int.
     */
    fun logMainTabCard(
        bubbleName: String,
        isBubbleBlock: Boolean,
        blockName: String,
        bubblePosition: String?,
        blockPosition: String?,
        cardPosition: String?,
        itemCount: Int,
        cardName: String?
    )

    fun logBubbleBlockShow(
        bubbleName: String,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    )

    fun logMainTabBlockClick(
        bubbleName: String,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    )

    fun logCardClick(
        itemCount: Int,
        bubbleName: String,
        blockName: String,
        cardName: String?,
        cardPosition: String?,
        blockPosition: String?,
        bubblePosition: String?
    )

    /**
     * Unlike logBubbleBlockShow and logMainTabBlockClick, the common block calls accept a null
     * bubbleName.
     */
    fun logCommonBlockShow(
        bubbleName: String?,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    )

    fun logCommonBlockClick(
        bubbleName: String?,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    )

    /**
     * The Ralratix block and card calls take no bubble name at all.
     */
    fun logRalratixBlockShow(itemCount: Int)

    fun logRalratixCardClick(
        cardName: String?,
        itemCount: Int,
        cardPosition: String?,
        blockPosition: String?
    )

    fun logLiveBroadcastOpen()

    fun logLiveOpen()

    fun logSubmenuClick(tabTitle: String?, sourceFrom: SourceFrom, success: Boolean)

    fun logSubmenuShow(submenuTitle: String?, sourceFrom: SourceFrom, success: Boolean)

    fun logFeedItemClick(
        itemInfo: FeedItemInfo,
        endpoint: Endpoint,
        tab: Tab?,
        tabType: ChannelType?,
        params: TabsFragmentParams
    )

    fun logTabSelect(tab: Tab)

    /**
     * The only member that returns a value; tabItem and tabType may be null.
     */
    fun logTabSource(tabItem: Tab?, params: TabsFragmentParams, tabType: ChannelType?): String

    fun logPinnedSubscribe(sub: String, playlistId: String?)

    /**
     * The pinned-playlist calls take card positions as Int where the main-tab calls use strings,
     * but blockPosition stays a nullable String; in logPinnedPlaylistCard the playlist position is
     * required.
     */
    fun logPinnedPlaylistBlockClick(cardPosition: Int?, sub: String, blockPosition: String?, playlistId: String?)

    fun logPinnedPlaylistCard(
        playlistId: String?,
        sub: String,
        playlistTitle: String?,
        playlistPosition: Int,
        blockPosition: String?,
        cardPosition: Int?
    )

    fun logWatchHistoryOpen(sourceFrom: SourceFrom)

    /**
     * logCardsShow and logCardsShown take the same non-null card list.
     */
    fun logCardsShow(cardsList: List<CardItem>)

    fun logCardsShown(cardsList: List<CardItem>)
}
