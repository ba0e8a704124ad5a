package ru.renritec.core.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Written from its callers: whether the system lets this app show notifications. */
fun isPushAvailableInSystem(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()
