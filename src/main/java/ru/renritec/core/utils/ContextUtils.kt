/*
 * Reports whether the app may currently post notifications, as seen by the compat notification
 * manager.
 */
package ru.renritec.core.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

fun Context.isPushAvailableInSystem(): Boolean {
    val notificationManager = NotificationManagerCompat.from(this)
    return notificationManager.areNotificationsEnabled()
}
