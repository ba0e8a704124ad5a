/*
 * Builds the Android notifications for download failures, completions and ongoing progress on one
 * shared channel. Failed and completed notifications come from a lazily created download helper,
 * with the message decoded as UTF-8 from the given bytes. Progress notifications reuse one lazily
 * created builder that is reconfigured on every call. Subclasses change only the click action,
 * through createPendingIntent.
 */
package ru.renritec.player.legacyoffline.impls.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.n_2

import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.Util

import ru.renritec.player.legacyoffline.core.NotificationFactory

/**
 * Simple implementation of [NotificationFactory].
 * You can override [createPendingIntent] to add action for notification clicks.
 */
@Suppress("MagicNumber")
open class SimpleDownloadNotificationFactory(
    private val context: Context
) : NotificationFactory {

    /**
     * Created on first use and kept for the factory's lifetime. It uses the same channel id as the
     * progress builder, so all three kinds of notification share one channel.
     */
    private val notificationHelper: DownloadNotificationHelper by lazy {
        DownloadNotificationHelper(
            /* context = */  context,
            /* channelId = */ CHANNEL_ID_DOWNLOAD_CHANNEL
        )
    }

    /**
     * One builder instance serves every progress call. Whatever an earlier call set stays on it
     * unless reset, so each call sets every field again before building.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(context, CHANNEL_ID_DOWNLOAD_CHANNEL)
    }

    /**
     * Final, so the notification's content stays fixed and subclasses can only supply the click
     * intent. The id parameter is not read here.
     */
    final override fun buildFailedNotification(id: String, data: ByteArray): Notification {
        return notificationHelper.buildDownloadFailedNotification(
            /* context = */  context,
            /* smallIcon = */ android.R.drawable.stat_sys_warning,
            /* contentIntent = */ createPendingIntent(NotificationType.Failed),
            /* message = */ Util.fromUtf8Bytes(data)
        )
    }

    final override fun buildCompletedNotification(id: String, data: ByteArray): Notification {
        return notificationHelper.buildDownloadCompletedNotification(
            /* context = */  context,
            /* smallIcon = */ android.R.drawable.stat_sys_download_done,
            /* contentIntent = */ createPendingIntent(NotificationType.Completed),
            /* message = */ Util.fromUtf8Bytes(data)
        )
    }

    final override fun buildProgressNotification(config: NotificationFactory.DownloadState): Notification {
        notificationBuilder.C(android.R.drawable.stat_sys_download)
        notificationBuilder.l(config.data?.let { Util.fromUtf8Bytes(it) })

        // Order matters: a queued download reads "Waiting in queue.." even if it also has a
        // resumeIntent. Without queueing, a non-null resumeIntent alone marks the download as
        // paused.
        val message = when {
            config.isQueued -> "Waiting in queue.."
            config.resumeIntent != null -> "Paused.."
            else -> "Downloading.."
        }

        val notificationStyle = n_2().g(message)
        notificationBuilder.setStyle(notificationStyle)
        notificationBuilder.b.clear()
        notificationBuilder.j(createPendingIntent(NotificationType.Progress))

        // Through let, a null intent yields null instead of an Action, so only the intents present
        // in config produce buttons.
        notificationBuilder.b(config.pauseIntent?.let {
            NotificationCompat.Action(
                android.R.drawable.ic_media_pause,
                "Pause",
                it
            )
        })
        notificationBuilder.b(config.resumeIntent?.let {
            NotificationCompat.Action(
                android.R.drawable.ic_media_play,
                "Resume",
                it
            )
        })
        notificationBuilder.b(config.cancelIntent?.let {
            NotificationCompat.Action(
                android.R.drawable.ic_menu_close_clear_cancel,
                "Cancel",
                it
            )
        })
        // Both values are converted with toInt() before use, and the indeterminate flag is passed
        // through unchanged.
        notificationBuilder.setProgress(
            /* max = */ config.maxProgress.toInt(),
            /* progress = */ config.progress.toInt(),
            /* indeterminate = */ config.isIndeterminate
        )
        notificationBuilder.x(true)
        notificationBuilder.B(false)
        notificationBuilder.p()
        // Every call builds from the same builder instance, so concurrent progress calls share its
        // state.
        return notificationBuilder.c()
    }

    /**
     * Override this to add action for [Notification]s press
     */
    protected open fun createPendingIntent(type: NotificationType): PendingIntent? = null

    /**
     * Passed to createPendingIntent to tell which kind of notification is being built.
     */
    protected enum class NotificationType {
        Failed,
        Progress,
        Completed
    }

    private companion object {
        const val CHANNEL_ID_DOWNLOAD_CHANNEL = "player_downloading_notifications_channel"
    }

}
