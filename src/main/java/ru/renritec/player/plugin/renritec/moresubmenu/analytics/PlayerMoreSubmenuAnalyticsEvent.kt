/*
 * The "more" submenu's analytics events are fixed subclasses over one base that fills every
 * AnalyticsEvent slot. A subclass chooses only its label and passes through the video id, the
 * optional playlist id and the content type. The base turns these into the params content_id,
 * content_playlist_id and content_type. All four subclasses use the action "element_click", and
 * none of them passes eventContext, so it stays null.
 */
package ru.renritec.player.plugin.renritec.moresubmenu.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Group is always "event" and category always "player" (the built AnalyticsEvent's slots, as the
 * other player events); the page URL, the screen, depends on content type: video id "abc" gives
 * "/live/video/abc" for LIVE and "/video/abc" otherwise.
 */
sealed class PlayerMoreSubmenuAnalyticsEvent(
    videoId: String,
    eventLabel: String,
    eventAction: String,
    contentType: ContentType,
    playListId: String? = null,
    eventContext: String? = null
) : AnalyticsEvent(
    eventAction = eventAction,
    eventGroup = "event",
    eventCategory = "player",
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = if (contentType == ContentType.LIVE) "/live/video/${videoId}" else "/video/${videoId}",
    params = arrayOf(
        "content_id" to videoId,
        "content_playlist_id" to playListId,
        "content_type" to contentType.paramValue
    )
) {

    /**
     * Label "more". The playlist id is passed through and may be null, which leaves
     * content_playlist_id null.
     */
    class OnPlayerMoreSubmenuShowed(
        videoId: String,
        playlistId: String?,
        contentType: ContentType
    ) : PlayerMoreSubmenuAnalyticsEvent(
        videoId = videoId,
        eventLabel = "more",
        eventAction = "element_click",
        contentType = contentType,
        playListId = playlistId
    )

    /**
     * Label "watch_later". Its videoId, playlistId and contentType reach the base the same way as
     * in the other click events.
     */
    class OnWatchLaterClicked(
        videoId: String,
        channelId: String,
        playlistId: String?,
        contentType: ContentType
    ) : PlayerMoreSubmenuAnalyticsEvent(
        videoId = videoId,
        eventLabel = "watch_later",
        eventAction = "element_click",
        contentType = contentType,
        playListId = playlistId
    )

    class OnSubscribeClicked(
        videoId: String,
        playlistId: String?,
        contentType: ContentType
    ) : PlayerMoreSubmenuAnalyticsEvent(
        videoId = videoId,
        eventLabel = "more_subscribe",
        eventAction = "element_click",
        contentType = contentType,
        playListId = playlistId
    )

    /**
     * No playlist id parameter, so the base default applies and content_playlist_id is always null
     * for this event.
     */
    class OnReportClicked(
        videoId: String,
        contentType: ContentType
    ) : PlayerMoreSubmenuAnalyticsEvent(
        videoId = videoId,
        eventLabel = "more_complain",
        eventAction = "element_click",
        contentType = contentType
    )
}
