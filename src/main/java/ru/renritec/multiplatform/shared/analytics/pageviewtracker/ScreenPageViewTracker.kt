package ru.renritec.multiplatform.shared.analytics.pageviewtracker

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.ScreenTracker

/**
 * Sends a page view of the screen the built screen tracker holds (written from its callers, the
 * search screen, the feeds and [PageViewTrackerImpl], which stands on another generation of
 * screens): one "pageview" event, as the search screen's own ScreenShown is sent, per change of
 * the current screen.
 */
class ScreenPageViewTracker(
    private val analyticsManager: AnalyticsManager,
    private val screenTracker: ScreenTracker,
) : PageViewTracker {

    private class PageView(screenName: String?) :
        AnalyticsEvent("pageview", null, "pageview", null, null, null, screenName)

    private var lastScreen: AnalyticsScreen? = null

    @Synchronized
    override fun onPageView() {
        val screen = screenTracker.currentScreen
        // The same screen reported twice in a row produces a single page view.
        if (screen == lastScreen) return
        lastScreen = screen
        analyticsManager.trackEvent(PageView(screen.screenName))
    }
}
