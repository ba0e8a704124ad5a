package ru.renritec.main.feature.paidsubscriptions.presentation.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

/**
 * The paid subscriptions' events sent through the app's analytics (written from its caller, the conditions popup's
 * view model): a button click names the button in its label and the product in its context.
 */
class SubscriptionsTrackerImpl(private val analyticsManager: AnalyticsManager) : SubscriptionsTracker {

    override fun trackButtonClick(productCode: String, buttonText: String) =
        analyticsManager.trackEvent(ButtonClick(productCode, buttonText))

    private class ButtonClick(productCode: String, buttonText: String) : AnalyticsEvent(
        null, "click", "button", "subscription_conditions", buttonText, productCode,
        AnalyticsScreen.PaidSubscriptions.screenName,
    )
}
