/*
 * Gives ScreenPageViewTracker a recording AnalyticsManager and a real AnalyticsScreenTracker,
 * pushes screens onto the stack and calls onPageView after each push. Repeated calls while the top
 * screen is unchanged must not send again. Each sent event carries the path of its screen.
 */
package ru.renritec.multiplatform.shared.analytics.pageviewtracker

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenTracker

/** A page view is sent once per change of the tracked screen, with that screen's path. */
@RunWith(RobolectricTestRunner::class)
class ScreenPageViewTrackerTest {

    @Test
    fun theSameScreenTwiceSendsOnePageView() {
        val sent = mutableListOf<AnalyticsEvent>()
        val manager = object : AnalyticsManager {
            override fun trackEvent(event: AnalyticsEvent) { sent += event }
            override fun attachDefaultParamsProvider(provider: DefaultParamsProvider) = Unit
        }
        val screens = AnalyticsScreenTracker()
        val tracker = ScreenPageViewTracker(manager, screens)

        // addFirst puts the screen on top of the stack, where the tracker takes it as the current
        // screen.
        screens.screenStack.addFirst(AnalyticsScreen.CommonSearch())
        tracker.onPageView()
        // The second call sees the same top screen and sends nothing; only the switch to
        // WatchHistory produces a second event.
        tracker.onPageView()
        screens.screenStack.addFirst(AnalyticsScreen.WatchHistory)
        tracker.onPageView()

        // Two events in order, one per distinct screen, and the first is named pageview.
        assertEquals(listOf("/search", "/my/history"), sent.map { it.screenName })
        assertEquals("pageview", sent.first().eventName)
    }
}
