/*
 * Defines the three exit screen analytics events as singleton objects of a sealed class. Each
 * object passes fixed strings to AnalyticsEvent, and the screen name is always
 * AnalyticsScreen.Exit. Because the class is sealed, a when over ExitEvent can cover every case.
 */
package ru.renritec.app.ui.fragment.exit.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

/**
 * A fixed set of exit screen events, all reported on the exit screen.
 */
sealed class ExitEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventAction = eventAction,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = AnalyticsScreen.Exit.screenName
) {
    /**
     * It shares group, category, action and label with StayClick, and only eventContext tells the
     * two apart.
     */
    object LeaveClick : ExitEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "button_click",
        eventLabel = "uzhe_uhodite",
        eventContext = "vyiti",
    )

    /**
     * Uses a forced event name and sets no category, action, label or context.
     */
    object ScreenShown : ExitEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        eventCategory = null,
        eventAction = null,
        eventLabel = null,
        eventContext = null,
    )

    object StayClick : ExitEvent(
        eventGroup = "event",
        eventCategory = "auth",
        eventAction = "button_click",
        eventLabel = "uzhe_uhodite",
        eventContext = "ostatsya",
    )
}
