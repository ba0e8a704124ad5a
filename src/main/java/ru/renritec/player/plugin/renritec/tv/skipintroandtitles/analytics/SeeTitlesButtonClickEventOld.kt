/*
 * Legacy "credits" event with action "click", carrying only the video id as video_id.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class SeeTitlesButtonClickEventOld(videoId: String) : AnalyticsEvent(
    name = "credits",
    action = "click",
    "video_id" to videoId,
)
