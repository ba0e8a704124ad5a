/*
 * Reports profile screen and click events to AnalyticsManager, using the ProfileEvent singletons,
 * so no event object is built per call.
 */
package ru.renritec.app.manager.analytics.profile

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.tv.feature.profile.analytics.ProfileEventTracker

class ProfileEventTrackerImpl(
    private val screenHolder: AnalyticsScreenHolder,
    private val analyticsManager: AnalyticsManager,
) : ProfileEventTracker {

    override fun onScreenShown() {
        // The screen holder is set before the page view is tracked; the click handlers leave the
        // holder unchanged.
        screenHolder.setScreen(AnalyticsScreen.Profile)
        analyticsManager.trackEvent(ProfileEvent.ScreenShown)
    }

    override fun onLogoutClick() {
        analyticsManager.trackEvent(ProfileEvent.LogoutClick)
    }

    override fun onJuridicalInformationClick() {
        analyticsManager.trackEvent(ProfileEvent.JuridicalInformationClick)
    }
}
