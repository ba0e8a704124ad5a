/*
 * Contract for a player service to show and clear its foreground notification.
 */
package ru.renritec.rutubeplayer.service

interface PlayerServiceContract {
    fun makeForegroundNotification()
    fun clearForegroundNotification()
}
