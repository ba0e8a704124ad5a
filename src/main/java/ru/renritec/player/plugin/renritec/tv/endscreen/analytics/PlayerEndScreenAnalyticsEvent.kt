/*
 * Defines the analytics events for the end screen: a replay click, a next-video impression and a
 * next-video click. The sealed base class turns its constructor arguments into an AnalyticsEvent.
 * It derives the screen name from the content type and the current video id, and packs content id,
 * playlist id, content type and element location into params. Each subclass fixes the label,
 * action, group, category, context and location strings.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

internal sealed class PlayerEndScreenAnalyticsEvent(
    videoId: String,
    eventLabel: String,
    eventAction: String,
    contentType: ContentType,
    playListId: String? = null,
    eventGroup: String? = null,
    eventCategory: String? = null,
    eventContext: String? = null,
    eventLocation: String? = null,
    nextVideoId: String? = null,
) : AnalyticsEvent(
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = when (contentType) {
        /**
         * Example: a LIVE video with id 42 gives "/live/video/42", and any other content type
         * gives "/video/42".
         */
        ContentType.LIVE -> "/live/video/$videoId"
        else -> "/video/$videoId"
    },
    params = *listOf(
        "content_id" to nextVideoId,
        "content_playlist_id" to playListId,
        "content_type" to contentType.paramValue,
        "event_element_location" to eventLocation,
    ).toTypedArray()
) {

    // Replay sends the current video id as content_id because that video plays again; it sets no
    // context or location.
    class OnReplayClicked(
        videoId: String,
        contentType: ContentType,
        playListId: String?
    ) : PlayerEndScreenAnalyticsEvent(
        videoId = videoId,
        eventLabel = "repeat",
        eventAction = "element_click",
        contentType = contentType,
        playListId = playListId,
        eventGroup = "event",
        eventCategory = "player",
        nextVideoId = videoId
    )

    // Impression of the recommended video: content_id holds the next video, while the screen name
    // still uses the current one; no playlist id is passed.
    class OnEndScreenNextVideoShown(
        videoId: String,
        nextVideoId: String,
        contentType: ContentType
    ) : PlayerEndScreenAnalyticsEvent(
        videoId = videoId,
        eventLabel = "video",
        eventAction = "element_show",
        contentType = contentType,
        eventGroup = "impressions",
        eventCategory = "content",
        eventContext = "rekomendacii",
        eventLocation = "endscreen_nextvideo",
        nextVideoId = nextVideoId,
    )

    // Same strings as the impression except the action and group, so clicks and shows can be told
    // apart.
    class OnEndScreenNextVideoClicked(
        videoId: String,
        nextVideoId: String,
        contentType: ContentType
    ) : PlayerEndScreenAnalyticsEvent(
        videoId = videoId,
        eventLabel = "video",
        eventAction = "element_click",
        contentType = contentType,
        eventGroup = "event",
        eventCategory = "content",
        eventContext = "rekomendacii",
        eventLocation = "endscreen_nextvideo",
        nextVideoId = nextVideoId,
    )

}
