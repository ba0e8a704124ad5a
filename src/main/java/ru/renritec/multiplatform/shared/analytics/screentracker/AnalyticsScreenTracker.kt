/*
 * Reports the player screen while it is set, else the first entry of screenStack, else Unknown.
 * Callers change both public fields directly.
 */
package ru.renritec.multiplatform.shared.analytics.screentracker

import kotlin.collections.ArrayDeque

class AnalyticsScreenTracker : ScreenTracker {

    var playerScreen: AnalyticsScreen? = null

    val screenStack = ArrayDeque<AnalyticsScreen>()

    override val currentScreen: AnalyticsScreen
        get() {
            return playerScreen
                ?: screenStack.firstOrNull()
                ?: AnalyticsScreen.Unknown
        }

}
