/*
 * Implements ExitEventTracker by passing the matching ExitEvent object to AnalyticsManager.
 * Showing the screen also records Exit in the screen holder.
 */
package ru.renritec.app.ui.fragment.exit.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

class ExitEventTrackerImpl(
    private val screenHolder: AnalyticsScreenHolder,
    private val analyticsManager: AnalyticsManager
): ExitEventTracker {

    override fun onLeaveClick() {
        analyticsManager.trackEvent(ExitEvent.LeaveClick)
    }

    override fun onScreenShown() {
        // The holder is set to Exit before the pageview event is tracked.
        screenHolder.setScreen(AnalyticsScreen.Exit)
        analyticsManager.trackEvent(ExitEvent.ScreenShown)
    }

    override fun onStayClick() {
        analyticsManager.trackEvent(ExitEvent.StayClick)
    }
}
