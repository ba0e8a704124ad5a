/*
 * Factory that returns a tracker whose profile view event does nothing.
 */
package ru.renritec.multiplatform.core.analytics.pageviewtracker

fun StubScreenViewAnalyticsTracker(): ScreenViewAnalyticsTracker = object : ScreenViewAnalyticsTracker {
    override fun showProfileViewEvent() {
        // no-op
    }
}
