/*
 * Defines the analytics events the popup sends. Each subclass fixes the action and context strings
 * and passes on the element link, while the base class fills in the shared category, group,
 * location and page parameters.
 */
package ru.renritec.communicationpopup.tv.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * eventLabel and screenName are always null, and eventElementLink is the only entry in params that
 * changes between events.
 */
sealed class UserCommunicationAnalyticsEvent(
    action: String,
    eventContext: String? = null,
    eventElementLink: String,
) : AnalyticsEvent(
    eventAction = action,
    eventCategory = "event",
    eventGroup = "onboarding",
    eventLabel = null,
    eventContext = eventContext,
    screenName = null,
    params = arrayOf("event_location" to "modal_promo", "page_link" to "/onboarding", "event_element_link" to eventElementLink),
) {
    /**
     * A show event passes no context, so eventContext takes its default of null.
     */
    class OnUserCommunicationShowedEvent(eventElementLink: String) :
        UserCommunicationAnalyticsEvent(
            action = "element_show",
            eventElementLink = eventElementLink
        )
    /**
     * This event and the close event both use button_click and differ only in eventContext.
     */
    class OnUserCommunicationTargetButtonClickedEvent(eventElementLink: String) :
        UserCommunicationAnalyticsEvent(
            action = "button_click",
            eventContext = "dalee",
            eventElementLink = eventElementLink
        )
    class OnUserCommunicationCloseButtonClickEvent(eventElementLink: String) :
        UserCommunicationAnalyticsEvent(
            action = "button_click",
            eventContext = "zakryt",
            eventElementLink = eventElementLink,
        )
}
