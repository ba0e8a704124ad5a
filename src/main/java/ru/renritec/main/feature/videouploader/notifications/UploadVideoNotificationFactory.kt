/*
 * Builds the upload notifications: a group summary, a progress bar, and success and rejected
 * messages. Each one starts from notificationBuilder, a getter that makes a fresh builder on every
 * access, so settings made for one notification never carry over to the next. applicationContext
 * must be set before any create call, because the builder, the strings and the tap intent all read
 * it.
 */
package ru.renritec.main.feature.videouploader.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import ru.renritec.main.feature.videouploader.R

class UploadVideoNotificationFactory {

    companion object {
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context

    /**
     * The group string here must stay equal to groupId, because the notification manager finds its
     * notifications by matching against groupId.
     */
    private val notificationBuilder: NotificationCompat.Builder
        get() = NotificationCompat.Builder(applicationContext, "RenritecUploadVideoChannelId")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setGroup("RenritecUploadVideoGroupId")
            .setOngoing(false)
            .clearActions()

    /**
     * UploadVideoNotificationManager counts active notifications whose group key contains this
     * string.
     */
    val groupId: String
        get() = "RenritecUploadVideoGroupId"

    /**
     * GROUP_ALERT_CHILDREN lets only the child notifications sound or vibrate, so posting the
     * summary again stays silent; the InboxStyle has no lines added.
     */
    fun createSummaryNotification(): Notification =
        notificationBuilder
            .setSmallIcon(R.drawable.ic_notification_upload_logo)
            .setStyle(NotificationCompat.InboxStyle())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setGroupSummary(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .build()

    fun createUploadSuccessNotification(videoName: String): Notification {
        val builder = notificationBuilder
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_uploading_notifications_uploaded)
            .setContentTitle(videoName)
            .setContentText(applicationContext.getString(R.string.video_uploader_uploading_completed))
            .setContentIntent(createOpenUploaderScreenClickAction())
            .setAutoCancel(true)

        // Adds the auto-cancel flag to the built notification with a bitwise OR, so every other
        // flag the builder set is kept.
        return builder.build().apply {
            flags = flags or Notification.FLAG_AUTO_CANCEL
        }
    }

    /**
     * The bar's maximum is 100, so progress is a percentage: 40 shows a bar 40% full. When
     * indeterminate is true, an animated bar is shown and progress is not used.
     */
    fun createProgressNotification(
        videoName: String,
        progress: Int,
        indeterminate: Boolean,
    ): Notification {

        // setOngoing(true) replaces the builder's false so the user can't swipe it away while the
        // upload runs, and setOnlyAlertOnce keeps repeated updates under the same id silent.
        val builder = notificationBuilder
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(videoName)
            .setContentText(applicationContext.getString(R.string.video_uploader_uploading))
            .setProgress(100, progress, indeterminate)
            .setContentIntent(createOpenUploaderScreenClickAction())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)

        return builder.build()
    }

    /**
     * Built like the success notification, with a different icon and text, and also dismissed on
     * tap.
     */
    fun createDeniedNotification(videoName: String): Notification {
        val builder = notificationBuilder
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_upload_notifications_denied)
            .setContentTitle(videoName)
            .setContentIntent(createOpenUploaderScreenClickAction())
            .setContentText(applicationContext.getString(R.string.video_uploader_upload_rejected))
            .setAutoCancel(true)
        return builder.build().apply {
            flags = flags or Notification.FLAG_AUTO_CANCEL
        }
    }

    // No screen of the uploader can be started by name here: the tap opens the app.
    private fun createOpenUploaderScreenClickAction(): PendingIntent = PendingIntent.getActivity(
        applicationContext,
        0,
        applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName) ?: Intent(),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
}
