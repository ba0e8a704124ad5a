/*
 * Legacy "credits" event with action "show", carrying only the video id.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class ShowSeeTitlesButtonEventOld(videoId: String) : AnalyticsEvent(
    name = "credits",
    action = "show",
    "video_id" to videoId,
)
