/*
 * Shared base for stream events that fixes group "event" and category "user_channel" and defaults
 * the action to "button_click". It adds a "content_id" param only for a non-null contentId,
 * otherwise the params are empty.
 */
package ru.renritec.main.feature.videostreaming.core.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

internal sealed class StreamAnalyticsEvent(
    eventLabel: String,
    eventContext: String,
    screenName: String,
    eventAction: String = "button_click",
    contentId: String?,
) : AnalyticsEvent(
    eventAction = eventAction,
    eventGroup = "event",
    eventCategory = "user_channel",
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    params = contentId?.let { arrayOf("content_id" to it) } ?: emptyArray(),
)
