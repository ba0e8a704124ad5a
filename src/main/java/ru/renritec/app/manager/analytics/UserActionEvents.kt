/*
 * Each subclass fixes an event name and action and hands its fields to CommonEvent as pairs.
 * WatchLaterSwitch below reports a search rather than a watch-later change: isSuccessSearch true
 * sends action "success", false sends "empty", and the query may be null.
 */
package ru.renritec.app.manager.analytics

import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubscriptionsSource
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.WatchLaterSource

/**
 * The user's actions on channels and videos (subscribe, watch later, search), written from the app
 * analytics logger's calls. Sources are sent by their source names.
 */
abstract class UserActionEvents(
    event: String,
    action: String?,
    vararg pairs: Pair<String, Any?>,
) : CommonEvent(event, action, *pairs) {

    /**
     * Subscribe and unsubscribe send identical fields with no action; only the event name tells
     * them apart, and channelId is a String here.
     */
    internal class SubscribeEvent(
        userId: String?,
        cid: String?,
        channelId: String,
        source: SubscriptionsSource,
    ) : UserActionEvents(
        "subscribe",
        null,
        "user_id" to userId,
        "cid" to cid,
        "channel_id" to channelId,
        "source" to source.sourceName,
    )

    internal class UnsubscribeEvent(
        userId: String?,
        cid: String?,
        channelId: String,
        source: SubscriptionsSource,
    ) : UserActionEvents(
        "unsubscribe",
        null,
        "user_id" to userId,
        "cid" to cid,
        "channel_id" to channelId,
        "source" to source.sourceName,
    )

    /**
     * Adding and removing share the "watch_later" event and differ only in the action, "add" or
     * "remove"; videoId may be null.
     */
    internal class WatchLaterAddEvent(
        videoId: String?,
        isPlayer: Boolean,
        source: WatchLaterSource,
    ) : UserActionEvents(
        "watch_later",
        "add",
        "video_id" to videoId,
        "is_player" to isPlayer,
        "source" to source.sourceName,
    )

    /**
     * Mirrors WatchLaterAddEvent with the action "remove".
     */
    internal class WatchLaterRemoveEvent(
        videoId: String?,
        isPlayer: Boolean,
        source: WatchLaterSource,
    ) : UserActionEvents(
        "watch_later",
        "remove",
        "video_id" to videoId,
        "is_player" to isPlayer,
        "source" to source.sourceName,
    )

    /** A search, with whether it found anything. */
    internal class WatchLaterSwitch(
        query: String?,
        isSuccessSearch: Boolean,
    ) : UserActionEvents(
        "search",
        if (isSuccessSearch) "success" else "empty",
        "query" to query,
    )
}
