/*
 * Extension functions that attach analytics scroll listeners to a NestedScrollView. One reports to
 * an AnalyticsManager under a screen name; the other hands milestones to a caller's callback.
 */
package ru.renritec.multiplatform.shared.analytics.scrolltracker

import androidx.core.widget.NestedScrollView
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.analytics.scrolltracker.AnalyticsScrollviewListener
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

fun NestedScrollView.attachAnalyticsScrollTracker(
    analyticsManager: AnalyticsManager,
    screenName: String,
) {
    // Each call replaces whatever scroll-change listener the view already had, because this setter
    // keeps only one.
    this.setOnScrollChangeListener(
        AnalyticsScrollviewListener(
            analyticsManager = analyticsManager,
            screenName = screenName,
            view = this,
        )
    )
}

fun NestedScrollView.attachAnalyticsScrollTracker(
    onScrolled: ((ScrolledPercent) -> Unit)
) {
    this.setOnScrollChangeListener(
        AnalyticsScrollViewListenerNew(
            view = this,
            onScrolled = onScrolled,
        )
    )
}
