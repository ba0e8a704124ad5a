/*
 * Tracks the subscriptions screen by first marking it as the current screen in the shared screen
 * holder and then sending the pageview event through the analytics manager.
 */
package ru.renritec.app.ui.fragment.subscriptions.analytics

import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.analytics.core.manager.AnalyticsManager

internal class SubscriptionsEventTrackerImpl(
    private val screenHolder: AnalyticsScreenHolder,
    private val analyticsManager: AnalyticsManager,
) : SubscriptionsEventTracker {
    override fun onScreenShown() {
        screenHolder.setScreen(AnalyticsScreen.SubscriptionsTv)
        // The event names the same screen that was just set in the holder.
        analyticsManager.trackEvent(SubscriptionsEvent.ScreenShown)
    }
}
