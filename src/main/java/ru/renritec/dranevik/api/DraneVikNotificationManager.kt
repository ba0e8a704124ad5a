/*
 * Single-method interface for displaying an alert notification with a message.
 */
package ru.renritec.dranevik.api

interface DraneVikNotificationManager {
    fun showAlertNotification(message: String)
}
