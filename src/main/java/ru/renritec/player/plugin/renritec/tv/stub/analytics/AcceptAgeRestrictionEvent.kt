/*
 * Describes the analytics event for accepting the age restriction. The click labels are fixed, and
 * the content id, playlist id and content type go in as parameters.
 */
package ru.renritec.player.plugin.renritec.tv.stub.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * screenName depends on the content type: LIVE with id 42 gives /live/video/42, while any other or
 * null type gives /video/42.
 */
class AcceptAgeRestrictionEvent(
    contentId: String,
    contentType: ContentType?,
    playListId: String?,
) : AnalyticsEvent(
    eventAction = "button_click",
    eventGroup = "event",
    eventCategory = "player",
    eventLabel = "content_18",
    eventContext = null,
    screenName = "${if (contentType == ContentType.LIVE) "/live/video/" else "/video/"}$contentId",
    params = arrayOf(
        "content_id" to contentId,
        "content_playlist_id" to playListId,
        "content_type" to contentType?.paramValue
    )
)
