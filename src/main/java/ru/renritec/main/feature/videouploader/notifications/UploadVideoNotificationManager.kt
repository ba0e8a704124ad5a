/*
 * Posts and removes upload notifications through NotificationManagerCompat, using notifications
 * built by notificationFactory. appContext, notificationManager and notificationFactory are
 * lateinit and must be assigned before any call. Success and failure notifications use
 * videoId.hashCode() as their id, so the later one for the same video replaces the earlier. After
 * each of them the group summary is posted under the fixed id 214377.
 */
package ru.renritec.main.feature.videouploader.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class UploadVideoNotificationManager {
    companion object {
    }

    lateinit var appContext: Context

    /**
     * The framework manager is used only to read activeNotifications; it is created on first use,
     * so appContext must be set by then.
     */
    private val notificationManagerOld: NotificationManager by lazy {
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    lateinit var notificationManager: NotificationManagerCompat

    lateinit var notificationFactory: UploadVideoNotificationFactory

    /**
     * The caller picks the id, so reusing an id updates that notification in place.
     */
    fun showNotification(notificationId: Int, notification: Notification) {
        notificationManager.safeNotify(notificationId, notification)
    }

    fun showSummaryNotification() {
        notificationManager.safeNotify(
            214377,
            notificationFactory.createSummaryNotification(),
        )
    }

    fun removeSummaryNotification() {
        // Cancelling does not go through the permission check.
        notificationManager.cancel(214377)
    }

    fun removeSummaryNotificationIfNeeded() {
        // Counts the posted notifications of the upload group, including the summary, since the
        // summary is in the same group.
        val newNotificationsCount = notificationManagerOld.activeNotifications.count { notification ->
            notification.groupKey.contains(notificationFactory.groupId)
        }
        // A count of 1 means a single group notification is left, for example the summary alone
        // after its last child was dismissed; that one is then cancelled by the summary id.
        if (newNotificationsCount == 1) {
            removeSummaryNotification()
        }
    }

    fun showFailedNotification(videoId: String, videoName: String) {
        notificationManager.safeNotify(
            videoId.hashCode(),
            notificationFactory.createDeniedNotification(videoName),
        )
        // Posted again after every child so the child is shown inside the group.
        showSummaryNotification()
    }

    fun showSuccessNotification(videoId: String, videoName: String) {
        notificationManager.safeNotify(
            videoId.hashCode(),
            notificationFactory.createUploadSuccessNotification(videoName),
        )
        showSummaryNotification()
    }

    // Skips posting when the notification permission is not granted on Android 13+
    private fun NotificationManagerCompat.safeNotify(notificationId: Int, notification: Notification) {
        // The check applies only from API 33; on lower versions the notification is always posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Returns silently, so the caller gets no sign that nothing was shown.
            return
        }

        notify(notificationId, notification)
    }
}
