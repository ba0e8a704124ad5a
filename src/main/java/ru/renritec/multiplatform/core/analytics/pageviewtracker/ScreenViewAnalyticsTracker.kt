/*
 * Contract for reporting screen views; it declares only a profile view event.
 */
package ru.renritec.multiplatform.core.analytics.pageviewtracker

interface ScreenViewAnalyticsTracker {

    fun showProfileViewEvent()

}
