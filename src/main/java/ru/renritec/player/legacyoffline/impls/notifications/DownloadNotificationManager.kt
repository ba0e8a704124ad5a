/*
 * Shows download notifications for an ExoPlayer DownloadService. When the service asks for its
 * foreground notification, the first download gets it and each other download gets its own
 * notification under an ID remembered per download key; IDs whose download has left the list are
 * cancelled. A listener added by registerDownloadListener posts a notification with a fresh ID
 * whenever a download completes or fails. The IDs and the key map live in the companion object, so
 * every instance in the process shares them, and numbering starts from the holder service's
 * lastNotificationId.
 */
package ru.renritec.player.legacyoffline.impls.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import holder.DownloadServiceHolder
import ru.renritec.player.legacyoffline.core.NotificationFactory
import ru.renritec.player.legacyoffline.utils.downloadId

internal class DownloadNotificationManager(
    private val downloadService: DownloadService,
    private val exoDownloadManager: DownloadManager,
    private val notificationHelper: NotificationHelper,
    private val notificationFactory: NotificationFactory,
    notificationMode: Int,
) {

    private val notificationManager by lazy {
        (downloadService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    /**
     * A notificationMode equal to FOREGROUND_NOTIFICATION_ID_NONE turns off both the listener and
     * the foreground notification.
     */
    private val notificationsDisabled =
        notificationMode == DownloadService.FOREGROUND_NOTIFICATION_ID_NONE

    companion object {
        /**
         * Holds the IDs currently shown for secondary downloads; cancelStaleNotifications removes
         * an ID once its download is gone from the list.
         */
        private val activeNotificationIds = mutableSetOf<Int>()
        /**
         * Maps download keys to notification IDs, so a download keeps the same notification across
         * refreshes instead of stacking new ones.
         */
        private val notificationIdsByKey = mutableMapOf<String, Int>()

        /**
         * Set once, when the companion is initialized; per-download IDs and completion or failure
         * IDs both take numbers from this one counter, so they do not collide within the process.
         */
        private var lastNotificationId: Int =
            DownloadServiceHolder.getService().lastNotificationId
    }

    /**
     * Регистрация слушателя событий загрузки
     */
    fun registerDownloadListener() {
        if (!notificationsDisabled) {
            exoDownloadManager.addListener(DownloadChangeListener())
        }
    }

    /**
     * Удаление устаревших нотификаций
     */
    private fun cancelStaleNotifications(downloads: List<Download>) {
        // Only downloads that already have an ID contribute here; keys with no mapping are
        // skipped.
        val activeIds = downloads.mapNotNull {
            notificationIdsByKey[downloadId(it)]
        }
        // Example: with active IDs {5,6,7} and the downloads mapping to {5,7}, ID 6 is cancelled
        // and dropped from the set, while its key stays in notificationIdsByKey.
        val notificationsToCancel = activeNotificationIds.filter { it !in activeIds }
        for (id in notificationsToCancel) {
            notificationManager.cancel(id)
            activeNotificationIds.remove(id)
        }
    }

    /**
     * Создание форграунд нотификации
     */
    fun createForegroundNotification(
        foregroundNotificationId: Int,
        downloads: List<Download>
    ): Notification {
        // Throws IllegalStateException when notifications are disabled.
        check(!notificationsDisabled) {
            "Foreground Notification must not be resolve. Notifications are disabled."
        }
        // With no downloads, every tracked ID is stale, so all secondary notifications are
        // cancelled and the foreground notification is built with a null download.
        if (downloads.isEmpty()) {
            cancelStaleNotifications(downloads)
            return notificationFactory.toNotification(
                data = notificationHelper.buildNotificationData(
                    download = null,
                    notificationId = foregroundNotificationId
                )
            )
        }
        val allDownloadsStopped = downloads.all { item ->
            item.state == Download.STATE_STOPPED
        }
        if (allDownloadsStopped) {
            // The service leaves the foreground state, but STOP_FOREGROUND_DETACH keeps its
            // notification on screen.
            downloadService.stopForeground(Service.STOP_FOREGROUND_DETACH)
        }
        val mutableDownloads = downloads.toMutableList()
        // Example: for downloads [A, B, C], A goes into the returned foreground notification, and
        // B and C are posted separately.
        val firstDownload = mutableDownloads.removeFirst()
        for (download in mutableDownloads) {
            // The first time a key is seen, the counter advances and the new value is stored;
            // later calls reuse it. Example: with the counter at 10, a new key gets 11.
            val monifficationId = notificationIdsByKey.getOrPut(downloadId(download)) {
                lastNotificationId.inc().also {
                    lastNotificationId = it
                }
            }
            notificationIdsByKey[downloadId(download)] = monifficationId

            activeNotificationIds.add(monifficationId)

            val data = notificationHelper.buildNotificationData(
                download = download,
                notificationId = foregroundNotificationId
            )
            val notification = notificationFactory.toNotification(data)
            notificationManager.notify(monifficationId, notification)
        }

        // Only the secondary downloads count as active, so an ID held by the download that is now
        // first gets cancelled here.
        cancelStaleNotifications(mutableDownloads)
        return notificationFactory.toNotification(
            data = notificationHelper.buildNotificationData(
                download = firstDownload,
                notificationId = foregroundNotificationId
            )
        )
    }

    /**
     * Слушатель событий загрузки
     */
    private inner class DownloadChangeListener : DownloadManager.Listener {
        override fun onDownloadChanged(
            manager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // Only the completed and failed states post a notification; any other state returns
            // early.
            val notification = when (download.state) {
                Download.STATE_COMPLETED -> {
                    notificationFactory.createCompletedNotification(
                        downloadId = downloadId(download),
                        metadata = download.request.data
                    )
                }
                Download.STATE_FAILED -> {
                    notificationFactory.createFailedNotification(
                        downloadId = downloadId(download),
                        metadata = download.request.data
                    )
                }
                else -> return
            }
            // Each completion or failure takes a new ID, so it is never replaced by a later one,
            // and it is not tracked in activeNotificationIds, so cancelStaleNotifications never
            // removes it.
            lastNotificationId = lastNotificationId.inc()

            notificationManager.notify(lastNotificationId, notification)
        }
    }
}
