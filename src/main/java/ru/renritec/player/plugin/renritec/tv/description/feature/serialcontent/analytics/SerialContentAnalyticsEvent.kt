/*
 * Defines the analytics events sent for season and episode clicks in the serial-content block. The
 * sealed base fixes group "event" and category "player". It derives the screen name from the
 * content type and video id, and packs the content id, playlist id, content type and position into
 * params. Subclasses supply only their label and action.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

sealed class SerialContentAnalyticsEvent(
    videoId: String,
    eventLabel: String,
    eventAction: String,
    contentType: ContentType,
    playListId: String?,
    position: Int?,
) : AnalyticsEvent(
    eventGroup = "event",
    eventAction = eventAction,
    eventCategory = "player",
    eventLabel = eventLabel,
    eventContext = null,
    screenName = "/${if (contentType == ContentType.LIVE) "live/video" else "video"}/$videoId",
    params = arrayOf(
        "content_id" to videoId,
        "content_playlist_id" to playListId,
        "content_type" to contentType.paramValue,
        "content_in_list_position" to position,
    )
) {

    class OnSeasonClicked(
        videoId: String,
        playlistId: String?,
        contentType: ContentType,
        position: Int?,
    ) : SerialContentAnalyticsEvent(
        videoId = videoId,
        eventLabel = "season",
        eventAction = "element_click",
        contentType = contentType,
        playListId = playlistId,
        position = position,
    )

    /**
     * Shares the "element_click" action with season clicks and differs only in its label.
     */
    class OnEpisodeClicked(
        videoId: String,
        playlistId: String?,
        contentType: ContentType,
        position: Int?,
    ) : SerialContentAnalyticsEvent(
        videoId = videoId,
        eventLabel = "episodes",
        eventAction = "element_click",
        contentType = contentType,
        playListId = playlistId,
        position = position,
    )
}
