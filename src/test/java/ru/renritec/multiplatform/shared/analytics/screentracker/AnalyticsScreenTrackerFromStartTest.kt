/*
 * Resolves AnalyticsScreenTracker and ScreenTracker from the start graph, changes the stack and
 * the player screen, and checks by identity what ScreenTracker reports as its current screen. The
 * checks hold only if both resolutions share the same screen state.
 */
package ru.renritec.multiplatform.shared.analytics.screentracker

import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.appStartModule

/** The screen the start's tracker reports: the player's while it is open, else the first screen of the stack. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsScreenTrackerFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun playerScreenComesBeforeTheScreenStack() {
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin
        val tracker = koin.get<AnalyticsScreenTracker>()
        val screenTracker = koin.get<ScreenTracker>()

        // With an empty stack and no player screen, the current screen is Unknown.
        assertSame(AnalyticsScreen.Unknown, screenTracker.currentScreen)
        tracker.screenStack.addFirst(AnalyticsScreen.Catalog)
        assertSame(AnalyticsScreen.Catalog, screenTracker.currentScreen)
        val player = AnalyticsScreen.Player.Video("v1")
        // Once the player screen is set it is current, even though Catalog is still on top of the
        // stack.
        tracker.playerScreen = player
        assertSame(player, screenTracker.currentScreen)
    }
}
