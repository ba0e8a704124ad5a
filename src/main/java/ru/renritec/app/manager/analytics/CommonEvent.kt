/*
 * Defines fixed analytics events in which each subclass hard-codes an event name and turns its
 * constructor arguments into key-value pairs handed to AnalyticsEvent, while RawCommonEvent takes
 * the name, action and pairs exactly as given.
 */
package ru.renritec.app.manager.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

abstract class CommonEvent(
    event: String,
    action: String?,
    vararg pairs: Pair<String, Any?>,
) : AnalyticsEvent(event, action, *pairs) {

    internal class ClickSearchEvent(
        source: String,
        channelId: String?,
    ) : CommonEvent(
        event = "click_search",
        action = null,
        pairs = arrayOf(
            "source" to source,
            "channel_id" to channelId
        )
    )

    internal class BackEvent(
        userId: String?,
        cid: String?,
    ) : CommonEvent(
        event = "back",
        action = null,
        pairs = arrayOf(
            "user_id" to userId,
            "cid" to cid
        )
    )

    /**
     * The action string is passed through unchanged and is not checked against the nested Actions
     * enum.
     */
    internal class HistoryVideosCleanEvent(
        action: String,
    ) : CommonEvent(
        event = "history_videos_clean",
        action = action,
    ) {

        enum class Actions {
            YES,
            NO
        }
    }


    internal class ClearHistoryEvent(
        source: String,
        userId: String,
        cId: String,
    ) : CommonEvent(
        event = "clear_history",
        action = null,
        pairs = arrayOf(
            "cid" to cId,
            "user_id" to userId,
            "source" to source
        )
    )

    /**
     * Takes a ready-made array, so callers can build any event, and nullable values stay as pairs
     * holding null.
     */
    class RawCommonEvent(
        event: String,
        action: String?,
        pairs: Array<Pair<String, Any?>>,
    ): CommonEvent(
        event = event,
        action = action,
        pairs = pairs
    )

}
