/*
 * Legacy skip_part_video click event carrying video_id, where type_of_part set to credits
 * separates it from the intro variant.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

internal class SkipTitlesButtonClickEventOld(videoId: String) : AnalyticsEvent(
    name = "skip_part_video",
    action = "click",
    "video_id" to videoId,
    "type_of_part" to "credits",
)
