package tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import screenaware.ScreenAware
import screens.ScreenTracker

/**
 * Reports the screens of a fragment manager's fragments to the screen analytics (written from the
 * search tab's call): a fragment that knows its screen is tracked as opened on resume and closed on
 * pause, as the tabs screen does for its selected tab.
 */
class ScreenTrackerLifecycleCallbacks(
    private val screenTracker: ScreenTracker,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        (f as? ScreenAware)?.let { screenTracker.trackScreenOpened(it.currentScreen) }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        (f as? ScreenAware)?.let { screenTracker.trackScreenClosed(it.currentScreen) }
    }
}
