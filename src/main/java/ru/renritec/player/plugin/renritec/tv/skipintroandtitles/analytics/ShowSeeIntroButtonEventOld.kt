/*
 * Legacy "intro" event with action "show", sent with only the video id.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class ShowSeeIntroButtonEventOld(videoId: String) : AnalyticsEvent(
    name = "intro",
    action = "show",
    "video_id" to videoId,
)
