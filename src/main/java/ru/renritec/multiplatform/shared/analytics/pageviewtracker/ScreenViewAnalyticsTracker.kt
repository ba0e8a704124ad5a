/*
 * Contract for reporting a profile screen view to analytics.
 */
package ru.renritec.multiplatform.shared.analytics.pageviewtracker

interface ScreenViewAnalyticsTracker {
    fun showProfileViewEvent()
}
