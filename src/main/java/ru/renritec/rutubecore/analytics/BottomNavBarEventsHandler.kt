package ru.renritec.rutubecore.analytics

/**
 * The bottom bar's tab clicks (the main presenter reports them); a handler that keeps no record
 * of them, as the app's own one, overrides nothing.
 */
interface BottomNavBarEventsHandler {

    fun onTabClick(selectedIndex: Int) {
    }
}
