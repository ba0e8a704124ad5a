package screens

/**
 * Tracks a screen's opening and closing (written from the tabs screen's calls: opened on resume
 * for the selected tab, closed on pause).
 */
interface ScreenTracker {

    fun trackScreenOpened(screen: Screen)

    fun trackScreenClosed(screen: Screen)
}
