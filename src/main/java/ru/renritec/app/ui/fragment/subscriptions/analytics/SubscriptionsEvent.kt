package ru.renritec.app.ui.fragment.subscriptions.analytics

import analytics.AnalyticsEvent
import screen.ScreenConstants

/**
 * Base for subscriptions-screen analytics events; category, dimension, label and program code are
 * always sent as null.
 */
abstract class SubscriptionsEvent(
    forceEventName: String,
    eventGroup: String,
    screenName: String,
) : AnalyticsEvent(
    force_event_name = forceEventName,
    event_category = null,
    event_group = eventGroup,
    custom_dimension = null,
    force_event_label = null,
    program_code = null,
    RenritecScreenName = screenName
) {

    /**
     * Просмотр страницы подписок
     */
    object ScreenShown : SubscriptionsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = ScreenConstants.screenName,
    )
}
