package ru.renritec.communicationpopup.tv.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * All events share category, group, location and page link; only action, context and the element
 * link vary, and the link is sent as event_element_link.
 */
sealed class UserCommunicationAnalyticsEvent(
    action: String,
    eventContext: String? = null,
    eventElementLink: String,
) : AnalyticsEvent(
    action = action,
    eventCategory = "event",
    eventGroup = "onboarding",
    eventLocation = "modal_promo",
    eventContext = eventContext,
    pageLink = "/onboarding",
    arbitraryParams = arrayOf("event_element_link" to eventElementLink),
) {
    class OnUserCommunicationShowedEvent(eventElementLink: String) :
        UserCommunicationAnalyticsEvent(
            action = "element_show",
            eventElementLink = eventElementLink
        )
    class OnUserCommunicationTargetButtonClickedEvent(eventElementLink: String) :
        UserCommunicationAnalyticsEvent(
            action = "button_click",
            eventContext = "dalee",
            eventElementLink = eventElementLink
        )
    /**
     * Both clicks use action button_click; only eventContext tells them apart.
     */
    class OnUserCommunicationCloseButtonClickEvent(eventElementLink: String) :
        UserCommunicationAnalyticsEvent(
            action = "button_click",
            eventContext = "zakryt",
            eventElementLink = eventElementLink,
        )
}
