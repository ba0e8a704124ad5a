/*
 * Defines the profile analytics events as singletons that pass their values straight to
 * AnalyticsEvent.
 */
package ru.renritec.app.manager.analytics.profile

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

/**
 * screenName is not a parameter, so every subclass reports AnalyticsScreen.Profile's screen name;
 * only eventGroup has no default.
 */
internal sealed class ProfileEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventAction = eventAction,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = AnalyticsScreen.Profile.screenName,
) {

    /**
     * Fields left out here stay null.
     */
    data object ScreenShown : ProfileEvent(
        forceEventName = "pageview",
        eventGroup = "pageview"
    )

    /**
     * The two click events share the "profile" category and the "event" group, and differ in
     * action and label.
     */
    data object LogoutClick : ProfileEvent(
        eventAction = "button_click",
        eventCategory = "profile",
        eventLabel = "vyiti_iz_akkaunta",
        eventGroup = "event"
    )

    data object JuridicalInformationClick : ProfileEvent(
        eventAction = "element_click",
        eventCategory = "profile",
        eventLabel = "uridicheskaya_informaciya",
        eventGroup = "event"
    )
}
