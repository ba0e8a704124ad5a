/*
 * Receives the app bar's profile and notifications clicks; implementations decide what to log.
 */
package ru.renritec.rutubecore.analytics.appBar

interface AppBarEventLogger {
    fun onProfileClick()
    fun onNotificationsClick()
}
