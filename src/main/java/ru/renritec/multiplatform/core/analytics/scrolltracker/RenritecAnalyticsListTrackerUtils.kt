/*
 * Installs an AnalyticsScrollviewListener on a NestedScrollView or ScrollView and passes the view
 * itself, so percentages are based on its height and its first child.
 */
package ru.renritec.multiplatform.core.analytics.scrolltracker

import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import ru.renritec.analytics.core.manager.AnalyticsManager

fun NestedScrollView.attachAnalyticsScrollTracker(
    analyticsManager: AnalyticsManager,
    screenName: String,
) {
    // Replaces any scroll listener already set on the view.
    setOnScrollChangeListener(
        AnalyticsScrollviewListener(analyticsManager, screenName, this)
    )
}

fun ScrollView.attachAnalyticsScrollTracker(
    analyticsManager: AnalyticsManager,
    screenName: String,
) {
    setOnScrollChangeListener(
        AnalyticsScrollviewListener(analyticsManager, screenName, this)
    )
}
