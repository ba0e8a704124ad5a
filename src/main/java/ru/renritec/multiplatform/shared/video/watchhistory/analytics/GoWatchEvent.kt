/*
 * Fixed button-click analytics event in the content category; only screenName varies, and it falls
 * back to "/moe" when screenSlug is null.
 */
package ru.renritec.multiplatform.shared.video.watchhistory.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

class GoWatchEvent(
    screenSlug: String?,
) : AnalyticsEvent(
    eventAction = "button_click",
    eventGroup = "event",
    eventCategory = "content",
    eventLabel = "istoriya_prosmotra",
    eventContext = "smotret_video",
    screenName = screenSlug ?: "/moe",
)
