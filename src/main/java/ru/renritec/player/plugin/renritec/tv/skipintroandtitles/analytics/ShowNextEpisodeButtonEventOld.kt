/*
 * Legacy "skip_part_video" event with action "show", sent when the next-episode button appears,
 * with type_of_part "next_episode".
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class ShowNextEpisodeButtonEventOld(videoId: String) : AnalyticsEvent(
    name = "skip_part_video",
    action = "show",
    "video_id" to videoId,
    "type_of_part" to "next_episode",
)
