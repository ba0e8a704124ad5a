/*
 * Turns a tap on a row of the notification list into one analytics event and sends it through the
 * new-style AnalyticsManager. The caller passes the row position, a content id and an optional
 * channel id. The sealed ClickNotificationEvent fixes the shared action, category, context and
 * screen, and each subclass adds its own label and params. analyticsManager is lateinit, so it
 * must be assigned before the first click or the access throws
 * UninitializedPropertyAccessException.
 */
package ru.renritec.rutubecore.analytics.notifications

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager

/**
 * клики на канал или видео в списке уведомлений
 */
class NotificationsCellAnalyticsTracker {
    lateinit var analyticsManager: AnalyticsManager

    fun onNotificationClick(
        inListPosition: Int,
        contentId: String,
        channelId: String?,
    ) {
        // A non-null channelId always wins and contentId is dropped: (3, "abc", "42") yields a
        // ChannelClick with channel_id "42" and no content_id, while (3, "abc", null) yields a
        // VideoClick with content_id "abc".
        val event = if (channelId != null) {
            ClickNotificationEvent.ChannelClick(
                inListPosition = inListPosition,
                channelId = channelId,
            )
        } else {
            ClickNotificationEvent.VideoClick(
                inListPosition = inListPosition,
                contentId = contentId,
            )
        }
        analyticsManager.trackEvent(event)
    }

    sealed class ClickNotificationEvent(
        eventLabel: String,
        vararg params: Pair<String, Any?>,
    ) : AnalyticsEvent(
        eventAction = "element_click",
        eventGroup = "event",
        eventCategory = "content",
        eventLabel = eventLabel,
        eventContext = "uvedomleniya",
        screenName = "/notification",
        params = *params,
    ) {
        class VideoClick(
            inListPosition: Int?,
            contentId: String,
        ) : ClickNotificationEvent(
            "video",
            Pair("content_in_list_position", inListPosition),
            Pair("content_id", contentId),
            Pair("content_type", "video"),
        )

        class ChannelClick(
            inListPosition: Int?,
            channelId: String,
        ) : ClickNotificationEvent(
            "kanal",
            Pair("content_in_list_position", inListPosition),
            Pair("channel_id", channelId),
        )
    }
}
