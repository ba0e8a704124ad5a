package ru.renritec.multiplatform.shared.video.watchhistory.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * When screenSlug is null the event reports "/moe" as its value, so the value is never null.
 */
class GoWatchEvent(
    screenSlug: String?,
) : AnalyticsEvent(
    category = "button_click",
    action = "event",
    label = "content",
    event = "istoriya_prosmotra",
    name = "smotret_video",
    value = screenSlug ?: "/moe",
)
