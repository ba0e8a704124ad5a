/*
 * Gives this feature's new-style analytics events one shape: fixed group and category, a screen
 * name built from the video id, and three content parameters.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Example: videoId "42" gives screenName "/video/42"; null ids or type are kept as null parameter
 * values.
 */
sealed class SkipIntroAndTitlesEvent(
    videoId: String,
    contentId: String?,
    contentPlaylistId: String?,
    contentType: String?,
    action: String,
    label: String,
): AnalyticsEvent(
        eventGroup = "event",
        eventAction = action,
        eventLabel = label,
        eventCategory = "player",
        eventContext = null,
        screenName = "/video/$videoId",
        params = arrayOf(
            "content_id" to contentId,
            "content_playlist_id" to contentPlaylistId,
            "content_type" to contentType
        )
)
