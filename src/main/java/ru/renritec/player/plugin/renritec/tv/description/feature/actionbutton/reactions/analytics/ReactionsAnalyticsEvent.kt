/*
 * Defines the analytics events sent when the player's like or dislike button is clicked. The
 * sealed base fixes the action, group and category that both clicks share, and it derives the
 * screen name and parameters from the video, playlist, content type and element location. Each
 * subclass only supplies its label.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * The screen name depends only on the content type: a LIVE video with id 42 gives
 * "/live/video/42", and any other type gives "/video/42". A null playlist id or location goes into
 * params unchanged.
 */
sealed class ReactionsAnalyticsEvent(
    videoId: String,
    eventLabel: String,
    contentType: ContentType,
    playListId: String?,
    eventLocation: String?,
) : AnalyticsEvent(
    eventAction = "element_click",
    eventGroup = "event",
    eventCategory = "player",
    eventLabel = eventLabel,
    eventContext = null,
    screenName = if (contentType == ContentType.LIVE) "/live/video/$videoId" else "/video/$videoId",
    params = arrayOf(
        "content_id" to videoId,
        "content_playlist_id" to playListId,
        "content_type" to contentType.paramValue,
        "event_element_location" to eventLocation,
    ),
) {

    class OnLikeClicked(
        videoId: String,
        playlistId: String?,
        contentType: ContentType,
        eventLocation: String?,
    ) : ReactionsAnalyticsEvent(
        videoId = videoId,
        eventLabel = "like",
        playListId = playlistId,
        contentType = contentType,
        eventLocation = eventLocation
    )

    class OnDislikeClicked(
        videoId: String,
        playlistId: String?,
        contentType: ContentType,
        eventLocation: String?,
    ) : ReactionsAnalyticsEvent(
        videoId = videoId,
        eventLabel = "dislike",
        playListId = playlistId,
        contentType = contentType,
        eventLocation = eventLocation
    )
}
