package screens

import android.util.Log

/**
 * Keeps the screens that are open now, in the order they opened (written from its callers: the
 * tabs and search screens report a screen opened on resume and closed on pause). A screen opened
 * again moves to the top; the top one is logged as the current screen.
 */
class ScreenStackTracker : ScreenTracker {

    private val openScreens = ArrayList<Screen>()

    override fun trackScreenOpened(screen: Screen) {
        synchronized(openScreens) {
            openScreens.remove(screen)
            openScreens.add(screen)
        }
        Log.d(TAG, "opened $screen")
    }

    override fun trackScreenClosed(screen: Screen) {
        val top = synchronized(openScreens) {
            openScreens.remove(screen)
            openScreens.lastOrNull()
        }
        Log.d(TAG, "closed $screen, current $top")
    }

    private companion object {
        const val TAG = "ScreenTracker"
    }
}
