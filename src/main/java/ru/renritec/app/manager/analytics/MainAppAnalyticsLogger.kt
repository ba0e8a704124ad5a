/*
 * Turns app UI and navigation callbacks into analytics events and passes each one to
 * analyticsManager. An event goes out in one of three forms: a named event with a parameter map, a
 * typed event object, or a legacy AEvent. The tab and feed callbacks share two helpers.
 * resolveSourceName picks a source label such as "catalog", "channel", "main" or "feed", and
 * logSearchEventInternal sends the "category" event with that label. logFeedItemClick sends a
 * click either to logVideoClick or to that category event. sessionStartTime is written by
 * onSessionStart and read by logSessionDuration, so the start call has to come first.
 */
package ru.renritec.app.manager.analytics

import ru.renritec.analytics.old.core.model.AEvent
import android.content.Context
import android.net.Uri
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.ChannelNavigationSub
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.StreamNavigationSub
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubmenuEventSource
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubscriptionsSource
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.ToChannelNavigateSource
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.WatchLaterSource
import ru.renritec.app.manager.deeplink.DeeplinkDestination
import ru.renritec.rutubecore.model.feeditems.PlaylistFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.tabs.TabsFragmentParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.app.manager.analytics.CommonEvent
import ru.renritec.app.manager.analytics.NavigationEvent
import ru.renritec.app.manager.analytics.AnalyticsEvents.CommonAction
import ru.renritec.app.manager.analytics.AnalyticsEvents.ChannelPinnedPlaylistsAction
import cards.CardItem
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import org.koin.core.context.GlobalContext
import feedinfo.FeedItemInfo
import feedurl.FeedUrlHelper
import flags.StoreFlag
import ru.renritec.app.network.style.cellStyleOfSource
import urlmatch.UrlChecker

/**
 * Implements MainAppAnalytics by turning UI events into either named events on analyticsManager or
 * legacy events sent through analyticsManager.sendEvent. Most events carry the user id and the install
 * id.
 */
class MainAppAnalyticsLogger(
    @JvmField val analyticsManager: MainAppAnalyticsManager,
    @JvmField val coroutineScope: CoroutineScope
) : MainAppAnalytics {

    /**
     * Holds the fixed labels and the submenu mapping, which logSubmenuClick and logSubmenuShow use
     * without needing an instance.
     */
    companion object {
        /**
         * Source label returned by resolveSourceName whenever a channel type is given. Callers
         * that skip the category event compare against the same literal "channel".
         */
        private const val VIDEO_SOURCE_MENU_CHANNEL = "channel"

        /**
         * Last-resort label from resolveSourceName when no earlier rule matches.
         */
        private const val FEED_MAIN = "feed"

        /**
         * Put in place of a missing title, id or name so parameter maps and event arguments get a
         * non-null string.
         */
        private const val VALUE_FOR_EMPTY = ""

        /**
         * Maps only Subscriptions, WatchLater, Shorts and LikedVideo to a submenu source. Every
         * other SourceFrom gives null, and on null the submenu methods send nothing. For example,
         * SourceFrom.Shorts gives SHORTS, while SourceFrom.Search gives null.
         */
        @JvmStatic
        fun resolveSubmenuSource(from: SourceFrom): SubmenuEventSource? = when (from) {
            is SourceFrom.Subscriptions -> SubmenuEventSource.SUBSCRIPTIONS
            is SourceFrom.WatchLater -> SubmenuEventSource.WATCH_LATER
            is SourceFrom.Shorts -> SubmenuEventSource.SHORTS
            is SourceFrom.LikedVideo -> SubmenuEventSource.LIKED_VIDEO
            else -> null
        }
    }

    /**
     * Epoch millis of the last onSessionStart. It is atomic because onSessionStart writes it on a
     * Default-dispatcher coroutine and logSessionDuration reads it on the caller's thread. It
     * stays 0 until the first session start.
     */
    @JvmField
    val sessionStartTime: AtomicLong = AtomicLong(0)

    /**
     * Supplies catalogListItem(). A feed item whose cellStyle equals it is treated as a
     * second-level catalog entry by logTabShow, logFeedItemClick and resolveSourceName.
     */
    @JvmField
    val cellStylesProvider: CellStylesProvider

    /**
     * Runs once at construction. Koin must already be started, or GlobalContext.get() throws.
     */
    init {
        val appContext: Context = CoreApplication.appContext
        // Looks up the provider in the Koin root scope with no qualifier or parameters and casts
        // the result. The cast fails if the bound object is not a CellStylesProvider.
        cellStylesProvider = GlobalContext.get().scopeRegistry.rootScope
            .get<Any>(CellStylesProvider::class, null, null) as CellStylesProvider
    }

    /**
     * Sends the "deeplink" event. A video id is sent only for video-like links, and "0" fills in
     * for any missing id or source.
     */
    override fun logDeeplink(
        endpoint: Endpoint,
        url: String,
        destination: DeeplinkDestination,
        uri: Uri?,
        fromStore: Boolean
    ) {
        // Segment of the url, taken relative to the endpoint. It is compared with "video" and
        // "audio" to decide whether the link points at media.
        val segment = RtUrlUtils.segment3(url, endpoint, true)
        // Media check: the destination is LIVE_VIDEO or AUDIO, or the segment is "video" or
        // "audio". Any other link reports video id "0".
        val videoId: String = if (
            destination == DeeplinkDestination.LIVE_VIDEO ||
            destination == DeeplinkDestination.AUDIO ||
            segment == "video" ||
            segment == "audio"
        ) {
            // Uses the last path segment as the id. A path ending in video/abc gives "abc", and a
            // url with no path segments gives "0".
            Uri.parse(url).lastPathSegment ?: "0"
        } else {
            "0"
        }

        // The opening Uri's text, or "0" when the link arrived without one.
        val value_source = uri?.toString() ?: "0"

        // Unlike most events here, user_id is read from the current user of the authorization
        // manager instead of getRtId, and it is "0" when nobody is signed in.
        analyticsManager.sendEvent(
            "deeplink",
            parameters = mapOf(
                "user_id" to (analyticsManager.authorizationManagerLazy.get().currentUser.value?.id ?: "0").toString(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "video_id" to videoId,
                "deeplink_source" to value_source,
                "deeplink_url" to url,
                "from_store" to StoreFlag.toParam(fromStore)
            )
        )
    }

    /**
     * Sends a CardEvents.ClosePreload event carrying the user id, the install id and the opened
     * video id.
     */
    override fun logVideoOpen(videoId: String) {
        analyticsManager.sendEvent(
            CardEvents.ClosePreload(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                videoId
            )
        )
    }

    /**
     * Sends "click_video". logFeedItemClick calls it with the source label from logTabSource as
     * source_menu and the item name as source_submenu.
     */
    override fun logVideoClick(videoHash: String, sourceMenuString: String, sourceSubmenuString: String) {
        analyticsManager.sendEvent(
            "click_video",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "video_id" to videoHash,
                "source_menu" to sourceMenuString,
                "source_submenu" to sourceSubmenuString,
            )
        )
    }

    /**
     * Sends CommonEvent.BackEvent with only the user and install ids.
     */
    override fun logCommonEvent() {
        analyticsManager.sendEvent(
            CommonEvent.BackEvent(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID()
            )
        )
    }

    // The profile settings' changes and clicks (written from the profile settings view model).
    fun logProfileUpdate(gender: String, birthdayDate: String) =
        analyticsManager.sendAEvent(AEvent("profile_update", null, mapOf("gender" to gender, "birthday" to birthdayDate)))

    /**
     * Legacy AEvent with no parameters.
     */
    fun logEmailClick() = analyticsManager.sendAEvent(AEvent("profile_email_click"))

    /**
     * The flag is sent as text, so a null state becomes "null" and the others become "true" or
     * "false".
     */
    fun logPasswordState(hasPassword: Boolean?) =
        analyticsManager.sendAEvent(AEvent("profile_password_click", null, mapOf("has_password" to hasPassword.toString())))

    /**
     * Same event type as logTabClick, with the fixed label "tab_profile".
     */
    override fun logProfileTabClick() {
        analyticsManager.sendEvent(
            NavigationEvent.MainNavigationTabEvent(
                CommonAction.CLICK,
                "tab_profile",
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID()
            )
        )
    }

    /**
     * Sends CardEvents.CountsUpdated for the watched video together with both ids.
     */
    override fun logVideoWatch(videoId: String) {
        analyticsManager.sendEvent(
            CardEvents.CountsUpdated(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                videoId
            )
        )
    }

    /**
     * Sends PreloadLooper with action "show". A missing origin type or video id becomes an empty
     * string. A missing author id becomes "null", because toString is called on the nullable id.
     */
    override fun logResultShow(rtResourceResult: RtResourceResult) {
        analyticsManager.sendEvent(
            PreloadLooper(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                "show",
                rtResourceResult.originType ?: VALUE_FOR_EMPTY,
                rtResourceResult.video?.author?.id.toString(),
                rtResourceResult.video?.id ?: VALUE_FOR_EMPTY
            )
        )
    }

    /**
     * Sends a FeedItemToPreloadMapper built with no arguments, so no user id, install id or item
     * data is passed from here.
     */
    override fun logDefaultEvent() {
        analyticsManager.sendEvent(
            FeedItemToPreloadMapper()
        )
    }

    /**
     * Same PreloadLooper shape as logResultShow, but with action "click" and the caller's type,
     * channel and video ids.
     */
    override fun logVideoCardClick(
        type: String,
        channelId: String,
        videoId: String
    ) {
        analyticsManager.sendEvent(
            PreloadLooper(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                "click",
                type,
                channelId,
                videoId
            )
        )
    }

    /**
     * Sends a CLICK MainNavigationTabEvent labelled with the caller's title exactly as given.
     */
    override fun logTabClick(tabTitle: String) {
        analyticsManager.sendEvent(
            NavigationEvent.MainNavigationTabEvent(
                CommonAction.CLICK,
                tabTitle,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID()
            )
        )
    }

    /**
     * Reports that a tab was shown. Main tabs send a SHOW navigation event. Other non-catalog,
     * non-channel tabs send a "category" show event with a title and subtitle filled in from the
     * feed item when the caller passed null.
     */
    override fun logTabShow(
        tab: Tab?,
        tabType: ChannelType?,
        subtitle: String?,
        title: String?,
        params: TabsFragmentParams
    ) {
        // The first argument is null, so the label comes only from cell style, channel type and
        // tab, in resolveSourceName's order.
        val updatedTabType = resolveSourceName(
            null,
            tabType,
            tab,
            params
        )
        // True when the tab's feed item uses the catalog list cell style. This decides where a
        // missing title and subtitle are taken from.
        val isSecondLevelCatalog = params.feedItem.cellStyle == cellStylesProvider.catalogListItem()

        // Copies are needed because the parameters are read-only and only the null ones get
        // replaced.
        var subtitleValue = subtitle
        var titleValue = title
        // Values the caller supplied are never overwritten. Only a null title or subtitle is
        // filled in.
        if (titleValue == null || subtitleValue == null) {
            // Ordinary tab: the title falls back to the feed source's name and the subtitle to
            // empty.
            if (!isSecondLevelCatalog) {
                if (titleValue == null) {
                    titleValue = params.feedItem.feedSource?.name ?: VALUE_FOR_EMPTY
                }
                if (subtitleValue == null) {
                    subtitleValue = VALUE_FOR_EMPTY
                }
            } else if (params.feedItem is DefaultFeedItem) {
                val item = params.feedItem as DefaultFeedItem
                if (titleValue == null) {
                    // Example: fromCatalog with a feed source titled "Music" and resource titled
                    // "Rock" gives title "Music" and subtitle "Rock".
                    titleValue = if (params.fromCatalog) {
                        params.feedItem.feedSource?.title ?: VALUE_FOR_EMPTY
                    } else {
                        item.resource.getResourseTitle() ?: VALUE_FOR_EMPTY
                    }
                }
                if (subtitleValue == null) {
                    subtitleValue = if (params.fromCatalog) {
                        item.resource.getResourseTitle() ?: VALUE_FOR_EMPTY
                    } else {
                        VALUE_FOR_EMPTY
                    }
                }
            } else {
                if (titleValue == null) {
                    titleValue = params.feedItem.feedSource?.name ?: VALUE_FOR_EMPTY
                }
                if (subtitleValue == null) {
                    subtitleValue = VALUE_FOR_EMPTY
                }
            }
        }

        // Main tabs are matched by slug "top", by the literal tab name, or by SUBSCRIPTIONS type.
        // These never produce the category event.
        if (tab != null && (tab.slug == "top" || tab.name == "Моё" || tab.type == Tab.TabType.SUBSCRIPTIONS)) {
            // Checks run in order, so a tab with slug "top" is labelled "tab_video" even if its
            // type is SUBSCRIPTIONS.
            val labelMainTab = when {
                tab.slug == "top" -> "tab_video"
                tab.type == Tab.TabType.SUBSCRIPTIONS -> "tab_subscribe"
                tab.name == "Моё" -> "tab_own"
                else -> tab.slug ?: VALUE_FOR_EMPTY
            }
            // The main "all" tab is matched but sends nothing.
            if (!tab.isMainAllTab) {
                analyticsManager.sendEvent(
                    NavigationEvent.MainNavigationTabEvent(
                        CommonAction.SHOW,
                        labelMainTab,
                        analyticsManager.getRtId(),
                        analyticsManager.installationIdProvider.provideInstallUUID()
                    )
                )
            }
        } else if ((tab == null || !tab.isCatalogTab()) && updatedTabType != "channel") {
            logSearchEventInternal(titleValue, subtitleValue, updatedTabType, false)
        }
    }

    /**
     * Same as logTabClick but with action SHOW.
     */
    override fun logTabShown(tabTitle: String) {
        analyticsManager.sendEvent(
            NavigationEvent.MainNavigationTabEvent(
                CommonAction.SHOW,
                tabTitle,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID()
            )
        )
    }

    /**
     * The three "profile_videos" methods differ only in the action value: own_videos, watch_later
     * or history.
     */
    override fun logOwnVideosOpen() {
        analyticsManager.sendEvent(
            "profile_videos",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to "own_videos"
            )
        )
    }

    override fun logWatchLaterOpen() {
        analyticsManager.sendEvent(
            "profile_videos",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to "watch_later"
            )
        )
    }

    /**
     * Sends "profile_playlists" with action "show".
     */
    override fun logPlaylistsOpen() {
        analyticsManager.sendEvent(
            "profile_playlists",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to "show"
            )
        )
    }

    override fun logHistoryOpen() {
        analyticsManager.sendEvent(
            "profile_videos",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to "history"
            )
        )
    }

    /**
     * Sends the lower-cased result, so success gives "yes" and failure gives "no".
     */
    override fun logHistoryVideosClean(success: Boolean) {
        val str = if (success) "YES" else "NO"
        analyticsManager.sendEvent(
            CommonEvent.HistoryVideosCleanEvent(str.lowercase())
        )
    }

    /**
     * Chooses the subscribe or unsubscribe event from the new status. A null channel id is passed
     * as the text "null".
     */
    override fun logSubscriptionEvent(source: SubscriptionsSource, channelId: Long?, subscriptionStatus: Boolean) {
        if (subscriptionStatus) {
            analyticsManager.sendEvent(
                UserActionEvents.SubscribeEvent(
                    analyticsManager.getRtId(),
                    analyticsManager.installationIdProvider.provideInstallUUID(),
                    channelId.toString(),
                    source
                )
            )
        } else {
            analyticsManager.sendEvent(
                UserActionEvents.UnsubscribeEvent(
                    analyticsManager.getRtId(),
                    analyticsManager.installationIdProvider.provideInstallUUID(),
                    channelId.toString(),
                    source
                )
            )
        }
    }

    /**
     * Sends "notifications" with the caller's source under the key "From" and the caller's type
     * value under "type".
     */
    override fun logNotificationEvent(
        source: String,
        channelId: String,
        videoId: String,
        aeValue: String
    ) {
        analyticsManager.sendEvent(
            "notifications",
            parameters = mapOf(
                "From" to source,
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "channel_id" to channelId,
                "video_id" to videoId,
                "type" to aeValue
            )
        )
    }

    /**
     * Both notification-list methods share the "notifications_show" event and differ in action.
     */
    override fun logNotificationClick() {
        analyticsManager.sendEvent(
            "notifications_show",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to "click"
            )
        )
    }

    /**
     * Action "show_list" when isNeedSave is true, otherwise "show_none".
     */
    override fun logNotificationsShow(isNeedSave: Boolean) {
        analyticsManager.sendEvent(
            "notifications_show",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to if (isNeedSave) "show_list" else "show_none"
            )
        )
    }

    /**
     * The two "notifications_edit" methods differ only in action: hide_all or read_all.
     */
    override fun logNotificationsHideAll() {
        analyticsManager.sendEvent(
            "notifications_edit",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to "hide_all"
            )
        )
    }

    override fun logNotificationsReadAll() {
        analyticsManager.sendEvent(
            "notifications_edit",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to "read_all"
            )
        )
    }

    /**
     * Sends "parking_page" with the caller's type and action passed through unchanged.
     */
    override fun logParkingPage(type: String, action: String) {
        analyticsManager.sendEvent(
            "parking_page",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "type" to type,
                "action" to action
            )
        )
    }

    /**
     * Sends "plst_click". logFeedItemClick also calls it for playlist items.
     */
    override fun logPlaylistClick(channelId: String, source: String) {
        analyticsManager.sendEvent(
            "plst_click",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "channel_id" to channelId,
                "source" to source
            )
        )
    }

    /**
     * Sends "plst_share" with the channel and playlist ids.
     */
    override fun logPlaylistShare(channelId: String, playlistId: String) {
        analyticsManager.sendEvent(
            "plst_share",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "channel_id" to channelId,
                "plst_id" to playlistId
            )
        )
    }

    /**
     * Wraps the query and success flag in a UserActionEvents.WatchLaterSwitch event, with no user
     * or install id.
     */
    override fun logSearchEvent(query: String?, isSuccessSearch: Boolean) {
        analyticsManager.sendEvent(
            UserActionEvents.WatchLaterSwitch(query, isSuccessSearch)
        )
    }

    /**
     * Sends CommonEvent.ClickSearchEvent with the source and an optional subcategory.
     */
    override fun logCommonSource(source: String, subcategory: String?) {
        analyticsManager.sendEvent(
            CommonEvent.ClickSearchEvent(
                source,
                subcategory
            )
        )
    }

    /**
     * Sends a ProcessorManager event built from the video id and flag.
     */
    override fun logVideoEvent(videoId: String, isSuccessSearch: Boolean) {
        analyticsManager.sendEvent(
            ProcessorManager(videoId, isSuccessSearch)
        )
    }

    /**
     * SHOW channel navigation. The source slot is null and the navigation sub is set, which is the
     * reverse of logChannelNavigate.
     */
    override fun logChannelShow(channelId: String, navigationSub: ChannelNavigationSub) {
        analyticsManager.sendEvent(
            NavigationEvent.ChannelNavigationEvent(
                CommonAction.SHOW,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                channelId,
                null,
                navigationSub
            )
        )
    }

    override fun logChannelStub(channelId: String, sourceString: String) {
    }

    /**
     * CLICK channel navigation. The source is mapped from where the user came from and the
     * navigation sub is null.
     */
    override fun logChannelNavigate(channelId: String, source: SourceFrom) {
        // Only Top, Subscriptions, Search, Player.Description and Player.Recommendation have their
        // own value. Any other source becomes SOURCE_UNKNOWN.
        val sourceChannelEnum = when (source) {
            is SourceFrom.Top -> ToChannelNavigateSource.SOURCE_TOP
            is SourceFrom.Subscriptions -> ToChannelNavigateSource.SOURCE_SUBSCRIBTIONS
            is SourceFrom.Search -> ToChannelNavigateSource.SOURCE_SEARCH
            is SourceFrom.Player.Description -> ToChannelNavigateSource.SOURCE_CURRRENT
            is SourceFrom.Player.Recommendation -> ToChannelNavigateSource.SOURCE_RECCOMENDED
            else -> ToChannelNavigateSource.SOURCE_UNKNOWN
        }

        analyticsManager.sendEvent(
            NavigationEvent.ChannelNavigationEvent(
                CommonAction.CLICK,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                channelId,
                sourceChannelEnum,
                null
            )
        )
    }

    /**
     * Runs on a Default-dispatcher coroutine, so it returns before the start time is recorded.
     */
    override fun onSessionStart(context: Context) {
        coroutineScope.launch(Dispatchers.Default) {
            // Sets the start time that logSessionDuration subtracts from. A duration logged before
            // this line runs still sees the older value.
            sessionStartTime.set(System.currentTimeMillis())
            // authorized is "1" when the authorization manager has a current user and "0"
            // otherwise.
            analyticsManager.sendEvent(
                "session_start",
                parameters = mapOf(
                    "user_id" to analyticsManager.getRtId(),
                    "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                    "authorized" to if ((analyticsManager.authorizationManagerLazy.get().currentUser.value != null)) "1" else "0"
                )
            )
        }
    }

    /**
     * Reports the time since the last onSessionStart as "open_load_main". Both ids are read before
     * the time is taken.
     */
    override fun logSessionDuration() {
        val rtId = analyticsManager.getRtId()
        val cid = analyticsManager.installationIdProvider.provideInstallUUID()
        // Example: a start at 1000 and a call at 4500 report 3500 ms. With no prior start the
        // stored 0 makes this the raw current epoch time.
        val time = System.currentTimeMillis() - sessionStartTime.get()
        analyticsManager.sendEvent(
            NavigationEvent.RawNavigationEvent(
                "open_load_main",
                null,
                "user_id" to rtId,
                "cid" to cid,
                "time" to time
            )
        )
    }

    /**
     * Reports a tab submenu click as a "category" click. Main, own, subscription, catalog and
     * channel tabs are left out.
     */
    override fun logTabSubmenu(
        title: String?,
        tabType: ChannelType?,
        tab: Tab?,
        params: TabsFragmentParams
    ) {
        // A non-null channel type always gives "channel", which then suppresses the event.
        // Otherwise the label comes from resolveSourceName.
        val updatedTabType = if (tabType != null) {
            VIDEO_SOURCE_MENU_CHANNEL
        } else {
            resolveSourceName(
                null,
                tabType,
                tab,
                params
            )
        }
        // A non-empty title is used first. Failing that, the feed source title is used when opened
        // from the catalog, then the resource title for resource-backed items, then the feed
        // source name.
        val titleVideo = title.takeIf { !it.isNullOrEmpty() } ?: if (params.fromCatalog) {
            params.feedItem.feedSource?.title
        } else if (params.feedItem is DefaultFeedItem) {
            (params.feedItem as DefaultFeedItem).resource.getResourseTitle()
        } else {
            params.feedItem.feedSource?.name
        }

        // A null tab passes every tab check, so only the source label can stop the event.
        if (tab?.slug != "top" &&
            tab?.type != Tab.TabType.OWN &&
            tab?.type != Tab.TabType.SUBSCRIPTIONS &&
            (tab == null || !tab.isCatalogTab()) &&
            updatedTabType != "channel"
        ) {
            // The subtitle is always empty and isSuccessSearch is true, so the action is "click".
            logSearchEventInternal(titleVideo ?: VALUE_FOR_EMPTY, VALUE_FOR_EMPTY, updatedTabType, true)
        }
    }

    /**
     * Maps where the watch-later toggle happened to a WatchLaterSource. It then sends an add or a
     * remove event according to addWatchLater.
     */
    override fun logWatchLater(
        videoId: String?,
        sourceFrom: SourceFrom,
        addWatchLater: Boolean,
        isPlayer: Boolean
    ) {
        // Both list and in-player playlists map to WATCH_LATER_PLAYLIST. Sources not listed become
        // OTHER.
        val sourceWL = when (sourceFrom) {
            is SourceFrom.Search -> WatchLaterSource.WATCH_LATER_SEARCH
            is SourceFrom.SearchForYou -> WatchLaterSource.WATCH_LATER_SEARCH_FOR_YOU
            is SourceFrom.Channel -> WatchLaterSource.WATCH_LATER_CHANNEL
            is SourceFrom.Playlist, is SourceFrom.Player.Playlist -> WatchLaterSource.WATCH_LATER_PLAYLIST
            is SourceFrom.Player.Description -> WatchLaterSource.WATCH_LATER_VIDEO_MAIN
            is SourceFrom.Player.Recommendation -> WatchLaterSource.WATCH_LATER_VIDEO_LIST

            is SourceFrom.Subscriptions -> WatchLaterSource.WATCH_LATER_SUBSCRIPTIONS
            is SourceFrom.Shorts -> WatchLaterSource.WATCH_LATER_SHORTS
            is SourceFrom.LikedVideo -> WatchLaterSource.WATCH_LATER_LIKED
            else -> WatchLaterSource.OTHER
        }
        if (addWatchLater) {
            analyticsManager.sendEvent(
                UserActionEvents.WatchLaterAddEvent(
                    videoId,
                    isPlayer,
                    sourceWL
                )
            )
        } else {
            analyticsManager.sendEvent(
                UserActionEvents.WatchLaterRemoveEvent(
                    videoId,
                    isPlayer,
                    sourceWL
                )
            )
        }
    }

    /**
     * CLICK catalog toggle with no card list.
     */
    override fun logCatalogClick() {
        analyticsManager.sendEvent(
            CardEvents.ToggleCatalog(
                CommonAction.CLICK,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                null
            )
        )
    }

    /**
     * Sends a CLICK_CARD main-tab event. Missing positions are reported as "0".
     */
    override fun logMainTabCard(
        bubbleName: String,
        isBubbleBlock: Boolean,
        blockName: String,
        bubblePosition: String?,
        blockPosition: String?,
        cardPosition: String?,
        itemCount: Int,
        cardName: String?
    ) {
        // For a bubble block the block position is dropped and replaced by "0". For example,
        // isBubbleBlock true with block position "3" sends "0".
        analyticsManager.sendEvent(
            NavigationEvent.MainTabEvent(
                bubbleName,
                NavigationEvent.MainTabEvent.MainTabEventAction.CLICK_CARD,
                blockName,
                itemCount,
                bubblePosition ?: "0",
                (if (isBubbleBlock) null else blockPosition) ?: "0",
                cardPosition ?: "0",
                cardName
            )
        )
    }

    /**
     * SHOW_BLOCK main-tab event. The bubble position is passed as given, even when null.
     */
    override fun logBubbleBlockShow(
        bubbleName: String,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    ) {
        analyticsManager.sendEvent(
            NavigationEvent.MainTabEvent(
                bubbleName,
                NavigationEvent.MainTabEvent.MainTabEventAction.SHOW_BLOCK,
                blockName,
                itemCount,
                bubblePosition
            )
        )
    }

    /**
     * Same as logBubbleBlockShow, with the CLICK_BLOCK action.
     */
    override fun logMainTabBlockClick(
        bubbleName: String,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    ) {
        analyticsManager.sendEvent(
            NavigationEvent.MainTabEvent(
                bubbleName,
                NavigationEvent.MainTabEvent.MainTabEventAction.CLICK_BLOCK,
                blockName,
                itemCount,
                bubblePosition
            )
        )
    }

    /**
     * CLICK_CARD common navigation event with the fixed literal "renritec" as the final argument.
     */
    override fun logCardClick(
        itemCount: Int,
        bubbleName: String,
        blockName: String,
        cardName: String?,
        cardPosition: String?,
        blockPosition: String?,
        bubblePosition: String?
    ) {
        analyticsManager.sendEvent(
            NavigationEvent.CommonEvent(
                NavigationEvent.CommonEvent.CommonEventAction.CLICK_CARD,
                bubbleName,
                blockName,
                cardPosition,
                blockPosition,
                itemCount,
                cardName,
                bubblePosition,
                "renritec"
            )
        )
    }

    /**
     * SHOW_BLOCK common event. The bubble name may be null here.
     */
    override fun logCommonBlockShow(
        bubbleName: String?,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    ) {
        analyticsManager.sendEvent(
            NavigationEvent.CommonEvent(
                NavigationEvent.CommonEvent.CommonEventAction.SHOW_BLOCK,
                bubbleName,
                blockName,
                itemCount,
                bubblePosition
            )
        )
    }

    /**
     * CLICK_BLOCK counterpart of logCommonBlockShow.
     */
    override fun logCommonBlockClick(
        bubbleName: String?,
        itemCount: Int,
        blockName: String,
        bubblePosition: String?
    ) {
        analyticsManager.sendEvent(
            NavigationEvent.CommonEvent(
                NavigationEvent.CommonEvent.CommonEventAction.CLICK_BLOCK,
                bubbleName,
                blockName,
                itemCount,
                bubblePosition
            )
        )
    }

    /**
     * Block-level Ralratix show, so the card name and both positions are null.
     */
    override fun logRalratixBlockShow(itemCount: Int) {
        analyticsManager.sendEvent(
            NavigationEvent.RalratixEvent(
                itemCount,
                null,
                null,
                null,
                NavigationEvent.RalratixEvent.RalratixEventAction.SHOW_BLOCK
            )
        )
    }

    /**
     * Card-level Ralratix click carrying the card and block details.
     */
    override fun logRalratixCardClick(
        cardName: String?,
        itemCount: Int,
        cardPosition: String?,
        blockPosition: String?
    ) {
        analyticsManager.sendEvent(
            NavigationEvent.RalratixEvent(
                itemCount,
                cardName,
                cardPosition,
                blockPosition,
                NavigationEvent.RalratixEvent.RalratixEventAction.CLICK_CARD
            )
        )
    }

    /**
     * The two stream methods differ only in the StreamNavigationSub they pass: BROADCAST or LIVE.
     */
    override fun logLiveBroadcastOpen() {
        analyticsManager.sendEvent(
            NavigationEvent.MainNavigationStreamEvent(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                StreamNavigationSub.BROADCAST
            )
        )
    }

    override fun logLiveOpen() {
        analyticsManager.sendEvent(
            NavigationEvent.MainNavigationStreamEvent(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                StreamNavigationSub.LIVE
            )
        )
    }

    /**
     * Sends nothing when the title is null or empty, or when the source has no submenu mapping.
     */
    override fun logSubmenuClick(tabTitle: String?, sourceFrom: SourceFrom, success: Boolean) {
        val sourceByFrom = resolveSubmenuSource(sourceFrom)
        if (tabTitle.isNullOrEmpty() || sourceByFrom == null) return

        analyticsManager.sendEvent(
            SubmenuEvents.SubmenuClickEvent(
                sourceByFrom,
                tabTitle,
                success
            )
        )
    }

    /**
     * Same guards as logSubmenuClick, but sends the show event.
     */
    override fun logSubmenuShow(submenuTitle: String?, sourceFrom: SourceFrom, success: Boolean) {
        val sourceByFrom = resolveSubmenuSource(sourceFrom)
        if (submenuTitle.isNullOrEmpty() || sourceByFrom == null) return

        analyticsManager.sendEvent(
            SubmenuEvents.SubmenuShowEvent(
                sourceByFrom,
                submenuTitle,
                success
            )
        )
    }

    /**
     * Classifies a feed item click. A playlist item also sends "plst_click". A video item sends
     * "click_video". Other items send a "category" click unless the source is a channel or
     * catalog.
     */
    override fun logFeedItemClick(
        itemInfo: FeedItemInfo,
        endpoint: Endpoint,
        tab: Tab?,
        tabType: ChannelType?,
        params: TabsFragmentParams
    ) {
        // The same endpoint url is used to resolve both the item's source and its resource url.
        val url = endpoint.getUrl()
        val rtSource = FeedUrlHelper.resolveUrl(itemInfo.getFeedItem(), url)
        var videoItem = false

        // An item can only count as a video when it has a non-blank resolved source and is backed
        // by a resource. All other items go to the category branch.
        if (!rtSource.isNullOrBlank() && itemInfo.getFeedItem() is DefaultFeedItem) {
            // Resolves the resource's url. The cell style for that url and a UrlChecker match
            // decide whether the resource should be treated as a video.
            val resourceUrl = FeedUrlHelper.resolveUrlOf(
                (itemInfo.getFeedItem() as DefaultFeedItem).resource,
                url
            )
            val feedSource =
                RtFeedSource(url = resourceUrl)
            val cellStyle = cellStyleOfSource(feedSource, url)

            val item: Boolean = UrlChecker.isMatch(resourceUrl, url)
            // Video when the resource has no url, or when its url yields no cell style and does
            // not match the endpoint url.
            videoItem = resourceUrl.isNullOrEmpty() || (cellStyle == null && !item)
        }

        // Playlist analytics
        val feedItem = itemInfo.getFeedItem()
        if (feedItem is PlaylistFeedItem) {
            // The source is "profile" when the playlist author is the current user. Otherwise it
            // is the item's own source, and empty when that is null. A missing author id is
            // compared and sent as "null".
            val flow = if (feedItem.model?.author?.id.toString() == analyticsManager.getRtId()) {
                "profile"
            } else {
                itemInfo.getSource()
            }
            logPlaylistClick(
                channelId = feedItem.model?.author?.id.toString(),
                source = flow ?: VALUE_FOR_EMPTY
            )
        }

        // Only logs when the item converts to a video for this endpoint. Otherwise nothing is
        // sent.
        if (videoItem) {
            val defaultItem = itemInfo.getFeedItem() as? DefaultFeedItem
            if (defaultItem != null) {
                val video = defaultItem.toRtVideo(endpoint.getUrl())
                if (video != null) {
                    val tabs = logTabSource(
                        tab,
                        params,
                        tabType
                    )

                    // The item's own name comes first. When there is none, the resource title is
                    // used only if the item was opened from the catalog, and an empty string
                    // otherwise.
                    val name = itemInfo.getFeedItemName() ?: if (params.fromCatalog) {
                        defaultItem.resource.getResourseTitle() ?: VALUE_FOR_EMPTY
                    } else {
                        VALUE_FOR_EMPTY
                    }

                    logVideoClick(
                        videoHash = video.videoHash,
                        sourceMenuString = tabs,
                        sourceSubmenuString = name
                    )
                }
            }
        } else {
            // A catalog-styled tab is forced to "catalog". Otherwise the item's own source takes
            // priority inside resolveSourceName.
            val updatedTabType = if (params.feedItem.cellStyle == cellStylesProvider.catalogListItem()) "catalog" else resolveSourceName(
                itemInfo.getSource(),
                tabType,
                tab,
                params
            )

            // Only resource-backed items have a result, and its title is preferred as the name.
            val feedItemToRtResult: RtResourceResult? = when (val item = itemInfo.getFeedItem()) {
                is DefaultFeedItem -> item.resource
                else -> null
            }
            // Name fallback: the resource title, then the feed source name, then empty.
            val itemName: String = feedItemToRtResult?.title ?: itemInfo.getFeedItem()?.feedSource?.name ?: VALUE_FOR_EMPTY

            // Channel and catalog sources are not reported. Any other label sends a category click
            // with an empty subtitle.
            when (updatedTabType) {
                "channel", "catalog" -> { }
                else -> logSearchEventInternal(itemName, VALUE_FOR_EMPTY, updatedTabType, true)
            }
        }
    }

    /**
     * Uses the same "top" to "tab_video" mapping as logTabShow. Other tabs use their slug, or
     * empty when there is none.
     */
    override fun logTabSelect(tab: Tab) {
        val tabName: String = when (tab.slug) {
            "top" -> "tab_video"
            else -> tab.slug ?: VALUE_FOR_EMPTY
        }
        analyticsManager.sendEvent(
            NavigationEvent.MainNavigationTabEvent(
                CommonAction.CLICK,
                tabName,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID()
            )
        )
    }

    /**
     * Returns the source label with no item source, so the label comes from cell style, channel
     * type and tab only.
     */
    override fun logTabSource(tabItem: Tab?, params: TabsFragmentParams, tabType: ChannelType?): String {
        return resolveSourceName(null, tabType, tabItem, params)
    }

    /**
     * Pinned-playlist subscribe click. Only the sub, the action and the playlist id are set.
     */
    override fun logPinnedSubscribe(sub: String, playlistId: String?) {
        analyticsManager.sendEvent(
            PromoController(
                sub,
                ChannelPinnedPlaylistsAction.CLICK_SUB,
                playlistId = playlistId
            )
        )
    }

    /**
     * Pinned-playlist block click. The block and card positions are passed by name.
     */
    override fun logPinnedPlaylistBlockClick(cardPosition: Int?, sub: String, blockPosition: String?, playlistId: String?) {
        analyticsManager.sendEvent(
            PromoController(
                sub,
                ChannelPinnedPlaylistsAction.CLICK_BLOCK,
                playlistId = playlistId,
                playlistBlockPosition = blockPosition,
                playlistCardPosition = cardPosition
            )
        )
    }

    /**
     * Pinned-playlist card click. Its arguments fill the PromoController parameters in order:
     * title, position, id, block position and card position.
     */
    override fun logPinnedPlaylistCard(
        playlistId: String?,
        sub: String,
        playlistTitle: String?,
        playlistPosition: Int,
        blockPosition: String?,
        cardPosition: Int?
    ) {
        analyticsManager.sendEvent(
            PromoController(
                sub,
                ChannelPinnedPlaylistsAction.CLICK_CARD,
                playlistTitle,
                playlistPosition,
                playlistId,
                blockPosition,
                cardPosition
            )
        )
    }

    /**
     * Only Shorts and History sources are reported. Any other source returns without sending.
     */
    override fun logWatchHistoryOpen(sourceFrom: SourceFrom) {
        val source = when (sourceFrom) {
            is SourceFrom.Shorts -> SubmenuEventSource.SHORTS
            is SourceFrom.History -> SubmenuEventSource.WATCH_HISTORY
            else -> return
        }
        analyticsManager.sendEvent(
            CommonEvent.ClearHistoryEvent(
                source.sourceName,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID()
            )
        )
    }

    /**
     * SHOW catalog toggle carrying the displayed cards.
     */
    override fun logCardsShow(cardsList: List<CardItem>) {
        analyticsManager.sendEvent(
            CardEvents.ToggleCatalog(
                CommonAction.SHOW,
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                cardsList
            )
        )
    }

    /**
     * Sends CardEvents.InitStore with the card list and both ids.
     */
    override fun logCardsShown(cardsList: List<CardItem>) {
        analyticsManager.sendEvent(
            CardEvents.InitStore(
                analyticsManager.getRtId(),
                analyticsManager.installationIdProvider.provideInstallUUID(),
                cardsList
            )
        )
    }

    /**
     * Picks the source label by the first rule that matches, in this order: a non-empty tabString
     * is returned as is, then a catalog cell style gives "catalog", then any channel type gives
     * "channel", then the main all tab gives "main", then slug "stream" gives "stream", then any
     * subscription tab gives "subscriptions". Anything else gives "feed".
     */
    fun resolveSourceName(
        tabString: String?,
        tabType: ChannelType?,
        tab: Tab?,
        params: TabsFragmentParams
    ): String {
        return when {
            !tabString.isNullOrEmpty() -> {
                tabString
            }
            (params.feedItem.cellStyle == cellStylesProvider.catalogListItem()) -> {
                "catalog"
            }
            // Reached only when the feed item is not catalog-styled, so a catalog item with a
            // channel type still gets "catalog".
            tabType != null -> VIDEO_SOURCE_MENU_CHANNEL

            // The tab checks apply only when tabType is null. Example: a null tab with no channel
            // type and no catalog style gives "feed".
            tab != null && tab.isMainAllTab -> "main"
            tab != null && tab.slug == "stream" -> "stream"
            tab != null && tab.isAnySubscriptionTab -> "subscriptions"

            else -> FEED_MAIN
        }
    }

    /**
     * Sends the "category" event shared by the tab and feed callbacks. A true flag means action
     * "click", false means "show", and null text fields are sent as empty strings.
     */
    fun logSearchEventInternal(title: String?, subtitle: String?, source: String?, isSuccessSearch: Boolean) {
        analyticsManager.sendEvent(
            "category",
            parameters = mapOf(
                "user_id" to analyticsManager.getRtId(),
                "cid" to analyticsManager.installationIdProvider.provideInstallUUID(),
                "action" to if (isSuccessSearch) "click" else "show",
                "title" to (title ?: VALUE_FOR_EMPTY),
                "subtitle" to (subtitle ?: VALUE_FOR_EMPTY),
                "source" to (source ?: VALUE_FOR_EMPTY)
            )
        )
    }
}
