/*
 * Legacy skip_part_video click event carrying video_id, where type_of_part set to intro separates
 * it from the credits variant.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

internal class SkipIntroButtonClickEventOld(videoId: String) : AnalyticsEvent(
    name = "skip_part_video",
    action = "click",
    "video_id" to videoId,
    "type_of_part" to "intro",
)
