/*
 * Defines the analytics events sent from the player screen. Each subclass passes fixed group,
 * action, category and label values, plus its own parameters, to AnalyticsEvent, so callers supply
 * only content identifiers and the screen name.
 */
package ru.renritec.app.ui.fragment.player.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Forwards every argument unchanged to AnalyticsEvent; params must be spread again with * so each
 * pair arrives as a separate vararg element, not as one nested array.
 */
abstract class PlayerEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
    screenName: String,
    vararg params: Pair<String, Any?>,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    params = *params
) {
    /**
     * Sets forceEventName and eventGroup to "pageview" and leaves category, action, label and
     * context null; the content id is sent as the single content_id parameter.
     */
    class ScreenShown(
        contentId: String,
        screenName: String,
    ) : PlayerEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = screenName,
        params = *arrayOf("content_id" to contentId)
    )

    class ContinueScreenShown(
        channelId: String?,
        contentId: String?,
        contentType: String?,
        screenName: String,
    ) : PlayerEvent(
        eventGroup = "event",
        eventAction = "popup_show",
        eventCategory = "content",
        eventLabel = "prodolzhit_ili_nachat_snachala",
        screenName = screenName,
        params = *arrayOf(
            "event_element_location" to "popup",
            "channel_id" to channelId,
            "content_id" to contentId,
            "content_type" to contentType,
        )
    )

    /**
     * Differs from ContinueScreenShown only in the button_click action and the caller's
     * eventContext, which is what tells the pressed buttons apart.
     */
    class ContinueScreenButtonClick(
        eventContext: String,
        channelId: String?,
        contentId: String?,
        contentType: String?,
        screenName: String,
    ) : PlayerEvent(
        eventGroup = "event",
        eventAction = "button_click",
        eventCategory = "content",
        eventLabel = "prodolzhit_ili_nachat_snachala",
        eventContext = eventContext,
        screenName = screenName,
        params = *arrayOf(
            "event_element_location" to "popup",
            "channel_id" to channelId,
            "content_id" to contentId,
            "content_type" to contentType,
        )
    )
}
