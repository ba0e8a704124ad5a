/*
 * Receives clicks on the app bar's profile and notifications entries, one method each.
 */
package ru.renritec.rutubecore.analytics.appBar

interface AppBarAnalyticsTracker {
    fun onProfileClick()
    fun onNotificationsClick()
}
