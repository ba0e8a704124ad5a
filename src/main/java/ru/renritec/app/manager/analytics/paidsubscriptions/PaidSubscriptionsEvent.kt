/*
 * Defines paid subscriptions analytics events on top of AnalyticsEvent, filling only the event
 * name, group and screen name.
 */
package ru.renritec.app.manager.analytics.paidsubscriptions

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

abstract class PaidSubscriptionsEvent(
    forceEventName: String,
    eventGroup: String,
    screenName: String,
) : AnalyticsEvent(
    forceEventName,
    null,
    eventGroup,
    null,
    null,
    null,
    screenName,
) {
    /**
     * A single shared instance, tracked as "pageview" for the PaidSubscriptions screen.
     */
    object ScreenShown : PaidSubscriptionsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.PaidSubscriptions.screenName,
    )
}
