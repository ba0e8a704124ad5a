package ru.renritec.app.ui.fragment.exit.analytics

import screens.ScreenHolder
import screens.ScreenType

import ru.renritec.analytics.core.manager.AnalyticsManager

class ExitEventTrackerImpl(
    private val screenHolder: ScreenHolder,
    private val analyticsManager: AnalyticsManager
): ExitEventTracker {

    override fun onLeaveClick() {
        analyticsManager.dispatch(ExitEvent.LeaveClick)
    }

    override fun onScreenShown() {
        // The screen is set to EXIT before the pageview is dispatched, so the current screen has
        // already changed when it is sent.
        screenHolder.setScreen(screenType = ScreenType.EXIT)
        analyticsManager.dispatch(ExitEvent.ScreenShown)
    }

    override fun onStayClick() {
        analyticsManager.dispatch(ExitEvent.StayClick)
    }
}
