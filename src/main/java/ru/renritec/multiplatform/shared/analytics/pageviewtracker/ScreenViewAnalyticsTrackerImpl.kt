/*
 * Sends screen-view analytics events for onboarding pages and for the profile screen.
 */
package ru.renritec.multiplatform.shared.analytics.pageviewtracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.ProcessorManager

internal class ScreenViewAnalyticsTrackerImpl(
    private val screenTracker: ProcessorManager,
    private val analyticManager: AnalyticsManager,
) : ScreenViewAnalyticsTracker {

    private val scope = CoroutineScope(context = Dispatchers.IO)

    override fun trackOnboardingPage(position: Int) {
        // The position is appended directly to the path, so position 2 gives "/onboarding2"; the
        // event is sent on the caller's thread.
        ScreenEvent.Onboarding("/onboarding$position").let(analyticManager::trackEvent)
    }

    override fun showProfileViewEvent() {
        // Runs on an IO-dispatched scope that is never cancelled; it uses the current screen's
        // path, or "/profile" when that path is null.
        scope.launch {
            delay(50) // короткая задержка перед получением текущего экрана
            val currentScreen = screenTracker.getCurrentScreen()
            analyticManager.trackEvent(ScreenEvent.Profile(currentScreen.path ?: "/profile"))
        }
    }
}
