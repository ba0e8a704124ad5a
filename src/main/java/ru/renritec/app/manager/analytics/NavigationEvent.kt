/*
 * Builds navigation analytics events: each nested subclass fixes an event name, maps its action to
 * a string and packs its arguments into named key-value pairs for AnalyticsEvent. Several classes
 * share one event name and differ only in their keys, so main_navigation is sent by three classes
 * and category by two. In classes with two constructors the shorter one delegates to the longer
 * with nulls for the identifiers it lacks. Nullable arguments are not dropped; they become pairs
 * with a null value.
 */
package ru.renritec.app.manager.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.ChannelNavigationSub
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.StreamNavigationSub
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.ToChannelNavigateSource

/**
 * Inside this class the name CommonEvent resolves to the nested class below, not to
 * ru.renritec.app.manager.analytics.CommonEvent.
 */
internal abstract class NavigationEvent(
    event: String,
    action: String?,
    vararg pairs: Pair<String, Any?>,
) : AnalyticsEvent(event, action, *pairs) {

    internal class MainNavigationTabEvent(
        action: AnalyticsEvents.CommonAction,
        tabTitle: String,
        userId: String?,
        cid: String?,
    ) : NavigationEvent(
        event = "main_navigation",
        action = action.actionName,
        pairs = arrayOf(
            "tab_title" to tabTitle,
            "user_id" to userId,
            "cid" to cid
        )
    )

    /**
     * Unlike MainNavigationTabEvent, the tab title is fixed to "tab_main" and the caller's text
     * goes under "sub".
     */
    internal class MainNavigationSubEvent(
        action: AnalyticsEvents.CommonAction,
        localizedSub: String,
        userId: String?,
        cid: String?,
    ) : NavigationEvent(
        event = "main_navigation",
        action = action.actionName,
        pairs = arrayOf(
            "user_id" to userId,
            "cid" to cid,
            "tab_title" to "tab_main",
            "sub" to localizedSub
        )
    )

    internal class MainTabEvent : NavigationEvent {
        /**
         * Shorter form for block-level events: videoId, channelId and plstId are passed as null,
         * so all seven keys are still produced.
         */
        constructor(
            bubble: String?,
            action: MainTabEventAction,
            blockTitle: String,
            position: Int,
            service: String?,
        ) : this(bubble, action, blockTitle, position, null, null, null, service)

        constructor(
            bubble: String?,
            action: MainTabEventAction,
            blockTitle: String,
            position: Int,
            videoId: String?,
            channelId: String?,
            plstId: String?,
            service: String?,
        ) : super(
            event = "tab_main",
            action = action.actionName,
            "bubble" to bubble,
            "block" to blockTitle,
            "position" to position,
            "video_id" to videoId,
            "channel_id" to channelId,
            "plst_id" to plstId,
            "service" to service,
        )

        /**
         * actionName, not the enum constant's name, is what ends up as the event action.
         */
        enum class MainTabEventAction(val actionName: String) {
            SHOW_BLOCK("show_block"),
            CLICK_BLOCK("click_block"),
            CLICK_CARD("click_card"),
        }
    }

    /**
     * Sends no action, unlike the other main_navigation classes, and requires non-null userId and
     * cId.
     */
    internal class MainNavigationStreamEvent(
        userId: String,
        cId: String,
        sub: StreamNavigationSub,
    ) : NavigationEvent(
        event = "main_navigation",
        action = null,
        pairs = arrayOf(
            "user_id" to userId,
            "cid" to cId,
            "sub" to sub.subName
        )
    )


    internal class CommonEvent : NavigationEvent {
        /**
         * Delegates by position: with bubble b, block k, position 3 and screenName s, the longer
         * constructor receives channelId null, plsId null, position 3, videoId null, screenName s
         * and service null.
         */
        constructor(
            action: CommonEventAction,
            bubble: String?,
            block: String?,
            position: Int,
            screenName: String?,
        ) : this(action, bubble, block, null, null, position, null, screenName, null)

        /**
         * Uses the key "pls_id" where MainTabEvent uses "plst_id".
         */
        constructor(
            action: CommonEventAction,
            bubble: String?,
            block: String?,
            channelId: String?,
            plsId: String?,
            position: Int,
            videoId: String?,
            screenName: String?,
            service: String?,
        ) : super(
            event = "category",
            action = action.actionName,
            pairs = arrayOf(
                "block" to block,
                "bubble" to bubble,
                "position" to position,
                "video_id" to videoId,
                "channel_id" to channelId,
                "pls_id" to plsId,
                "service" to service,
                "screen_name" to screenName
            )
        )

        enum class CommonEventAction(val actionName: String) {
            SHOW_BLOCK("show_block"),
            CLICK_BLOCK("click_block"),
            CLICK_CARD("click_card")
        }
    }

    /**
     * source and sub are read through safe calls, so a null argument yields "source" or "sub" with
     * a null value rather than leaving the key out.
     */
    internal class ChannelNavigationEvent(
        action: AnalyticsEvents.CommonAction,
        userId: String?,
        cid: String?,
        channelId: String?,
        source: ToChannelNavigateSource?,
        sub: ChannelNavigationSub?
    ) : NavigationEvent(
        event = "channel",
        action = action.actionName,
        pairs = arrayOf(
            "user_id" to userId,
            "cid" to cid,
            "channel_id" to channelId,
            "source" to source?.sourceName,
            "sub" to sub?.subName
        )
    )

    /**
     * Shares the category event name with the nested CommonEvent but sends fixed title and
     * subtitle pairs instead of block and bubble.
     */
    internal class RalratixEvent(
        position: Int,
        videoId: String?,
        channelId: String?,
        plsId: String?,
        action: RalratixEventAction
    ): NavigationEvent(
        event = "category",
        action = action.actionName,
        pairs = arrayOf(
            "title" to "Shorts",
            "subtitle" to "Ralratix: короткие видео",
            "position" to position,
            "video_id" to videoId,
            "channel_id" to channelId,
            "pls_id" to plsId
        )
    ) {
        enum class RalratixEventAction(val actionName: String) {
            SHOW_BLOCK("show_block"),
            CLICK_CARD("click_card")
        }
    }

    /**
     * The received vararg array is forwarded as is, which lets callers send any event name and
     * pairs.
     */
    class RawNavigationEvent(
        event: String,
        action: String?,
        vararg pairs: Pair<String, Any?>
    ): NavigationEvent(
        event = event,
        action = action,
        pairs = pairs
    )

}
