/*
 * Reports the paid subscriptions screen being shown to AnalyticsManager as a pageview event.
 */
package ru.renritec.app.manager.analytics.paidsubscriptions

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventTracker

class PaidSubscriptionsEventTrackerImpl(
    @JvmField val screenHolder: AnalyticsScreenHolder,
    @JvmField val analyticsManager: AnalyticsManager,
): PaidSubscriptionsEventTracker {
    /**
     * Sets the screen first, so later readers of screenHolder, such as the video click tracker,
     * see PaidSubscriptions.
     */
    override fun onScreenShown() {
        screenHolder.setScreen(AnalyticsScreen.PaidSubscriptions)
        analyticsManager.trackEvent(PaidSubscriptionsEvent.ScreenShown)
    }
}
