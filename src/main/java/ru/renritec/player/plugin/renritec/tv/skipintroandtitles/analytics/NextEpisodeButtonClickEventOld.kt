/*
 * Legacy "skip_part_video" event for the next-episode button: action "auto" or "click" by trigger,
 * with the video id and type_of_part.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class NextEpisodeButtonClickEventOld(videoId: String, isAutoTrigger: Boolean) : AnalyticsEvent(
    name = "skip_part_video",
    action = if (isAutoTrigger) "auto" else "click",
    "video_id" to videoId,
    "type_of_part" to "next_episode",
)
