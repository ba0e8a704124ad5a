package subscriptionbuttonanalytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * A press of a channel's subscribe button ("podpisatsya") or unsubscribe button ("otpisatsya"),
 * or, with action "success", the subscription's outcome. The channel, the playlist, the video and
 * the search query go out as params when known.
 */
class SubscriptionButtonEvent(
    channelId: Long?,
    label: String,
    searchQuery: String? = null,
    playlistId: String? = null,
    videoId: String? = null,
    screen: String? = null,
    action: String = "button_click",
) : AnalyticsEvent(
    eventAction = action,
    eventGroup = "event",
    eventCategory = "subscribe",
    eventLabel = label,
    eventContext = "kanal",
    screenName = screen,
    params = *listOfNotNull<Pair<String, Any?>>(
        channelId?.let { "channel_id" to it },
        playlistId?.let { "content_playlist_id" to it },
        videoId?.let { "content_id" to it },
        searchQuery?.let { "search_query" to it },
    ).toTypedArray()
)
