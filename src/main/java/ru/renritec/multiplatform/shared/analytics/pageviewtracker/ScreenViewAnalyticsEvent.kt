/*
 * Page-view events whose screen URL and optional channel id go into the base AnalyticsEvent.
 */
package ru.renritec.multiplatform.shared.analytics.pageviewtracker

import ru.renritec.analytics.core.event.AnalyticsEvent

sealed class ScreenViewAnalyticsEvent(
    screenUrl: String,
    channelId: String? = null
) : AnalyticsEvent(
    "pageview",
    null,
    "pageview",
    null,
    null,
    null,
    screenUrl,
    "channel_id" to channelId
) {
    /**
     * Uses "/profile" when no URL is given, and leaves the channel id null.
     */
    class Profile(screenUrl: String?) : ScreenViewAnalyticsEvent(screenUrl ?: "/profile")
}
