/*
 * Finishes the splash phase of startup. It waits until at least 500 ms have passed since
 * StartupTimer.startTimeMs, then locks the activity orientation according to whether the device is
 * a tablet, and finally releases the splash screen.
 */
package ru.renritec.app.ui.activity.tabs

import androidx.core.splashscreen.SplashScreen
import deviceinfo.isTablet
import kotlinx.coroutines.delay
import ru.renritec.startup.StartupTimer

internal class RootActivityOnCreate2(
    private val activity: RootActivity,
    private val splashScreen: SplashScreen,
) {
    suspend operator fun invoke() {
        val startupMark = StartupTimer.mark
        val stopTimeMs = System.currentTimeMillis()
        val diff = stopTimeMs - StartupTimer.startTimeMs

        // Keep the splash screen for at least 500 ms since startup
        var delaySpan = 500 - diff

        // Clamps the wait so it is never negative: with diff = 320 the wait is 180 ms, and with
        // diff = 700 it becomes 0 instead of -200.
        if (diff > 500) {
            delaySpan = 0L
        }

        delay(delaySpan)

        activity.lockOrientation(isTablet(activity))

        splashScreen.setKeepOnScreenCondition {
            shouldKeepSplashScreen
        }
    }

    /**
     * shouldKeepSplashScreen is always false, so the keep-on-screen condition set above never
     * holds the splash screen once invoke has finished.
     */
    private companion object {
        val shouldKeepSplashScreen: Boolean
            get() = false
    }
}
