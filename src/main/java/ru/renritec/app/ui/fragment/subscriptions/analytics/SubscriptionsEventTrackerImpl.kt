package ru.renritec.app.ui.fragment.subscriptions.analytics

import screen.ScreenConstants
import screen.ScreenHolder
import ru.renritec.analytics.core.manager.AnalyticsManager

internal class SubscriptionsEventTrackerImpl(
    private val screenHolder: ScreenHolder,
    private val analyticsManager: AnalyticsManager,
) : SubscriptionsEventTracker {
    override fun onScreenShown() {
        // The holder is updated before dispatch, so anything that reads it while dispatching
        // already sees this screen.
        screenHolder.set(ScreenConstants)
        analyticsManager.dispatch(SubscriptionsEvent.ScreenShown)
    }
}
