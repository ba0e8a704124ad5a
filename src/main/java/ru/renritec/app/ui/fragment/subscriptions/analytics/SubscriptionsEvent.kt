/*
 * Defines analytics events for the subscriptions screen. Each event subclass passes a fixed event
 * name, group and screen name up to AnalyticsEvent, while action, category, label and context are
 * always sent as null.
 */
package ru.renritec.app.ui.fragment.subscriptions.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

abstract class SubscriptionsEvent(
    forceEventName: String,
    eventGroup: String,
    screenName: String,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventAction = null,
    eventGroup = eventGroup,
    eventCategory = null,
    eventLabel = null,
    eventContext = null,
    screenName = screenName
) {

    /**
     * Просмотр страницы подписок
     */
    object ScreenShown : SubscriptionsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.SubscriptionsTv.screenName,
    )
}
