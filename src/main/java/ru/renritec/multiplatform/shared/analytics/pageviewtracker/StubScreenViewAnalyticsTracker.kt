/*
 * Builds a screen view tracker whose profile view event does nothing.
 */
package ru.renritec.multiplatform.shared.analytics.pageviewtracker

fun StubScreenViewAnalyticsTracker(): ScreenViewAnalyticsTracker = object : ScreenViewAnalyticsTracker {
    override fun showProfileViewEvent() = Unit
}
