/*
 * Defines the player analytics events, which pass every constructor argument unchanged to
 * AnalyticsEvent and forward extra key-value pairs through the vararg spread.
 */
package ru.renritec.app.manager.analytics.player

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Unlike ReportEvent, eventGroup and screenName have no default, so every subclass must supply
 * them.
 */
internal sealed class PlayerEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
    screenName: String,
    vararg params: Pair<String, Any>,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    *params,
) {

    /**
     * Sends "pageview" as both the forced name and the group, and attaches contentId under the
     * "content_id" key.
     */
    internal class ScreenShown(
        contentId: String,
        screenName: String
    ) : PlayerEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        eventCategory = null,
        eventAction = null,
        eventLabel = null,
        eventContext = null,
        screenName = screenName,
        "content_id" to contentId,
    )
}
