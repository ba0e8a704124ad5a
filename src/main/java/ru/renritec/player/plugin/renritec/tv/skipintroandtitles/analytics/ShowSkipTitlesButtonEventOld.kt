/*
 * Legacy "skip_part_video" show event for the skip-credits button, with the video id and
 * type_of_part "credits".
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class ShowSkipTitlesButtonEventOld(videoId: String) : AnalyticsEvent(
    name = "skip_part_video",
    action = "show",
    "video_id" to videoId,
    "type_of_part" to "credits",
)
