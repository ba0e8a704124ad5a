package ru.renritec.player.plugin.renritec.backgroundplayback.ui.disabled

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The context and notification manager the playback manager posts its "not available" notice
 * with.
 */
class BackgroundPlaybackDisabledInfoNotifier(
    val context: Context,
) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
