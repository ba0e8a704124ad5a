/*
 * Holds the last screen set, whose name reads as empty when no screen is set or its name is null.
 */
package ru.renritec.multiplatform.shared.analytics.screentracker

class AnalyticsScreenHolder {

    var currentScreen: AnalyticsScreen? = null
        private set

    fun getCurrentScreenName(): String {
        return currentScreen?.screenName.orEmpty()
    }

    fun setScreen(screen: AnalyticsScreen) {
        currentScreen = screen
    }
}
