/*
 * Keeps the download service's notifications in step with the download list. The first download
 * becomes the notification returned for the foreground service, and every other download is posted
 * under its own id. Download ids are mapped to notification ids in companion-object collections,
 * which all instances in the process share. Tracked ids missing from the current list are
 * cancelled on each refresh. A zero foreground id turns this off, and an optional listener posts
 * completed and failed notifications and starts or clears preview bitmaps.
 */
package ru.renritec.player.offline.impls.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.player.offline.core.DownloadNotificationFactory
import ru.renritec.player.offline.core.NotificationBitmapPreloader
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.utils.id
import ru.renritec.player.offline.utils.toPlayerDownloadContent

/**
 * Отвечает за показ уведомлений о загрузке и обработке контента для [PlayerDownloadService]
 */
internal class DownloadNotificationManager(
    private val downloadService: DownloadService,
    private val exoDownloadManager: DownloadManager,
    private val notificationHelper: DownloadNotificationHelper,
    private val notificationFactory: DownloadNotificationFactory,
    private val notificationBitmapPreloader: NotificationBitmapPreloader,
    notificationForegroundId: Int
) {
    // Нулевой foreground id означает, что уведомления отключены
    private val areNotificationsDisabled = notificationForegroundId == 0

    private val notificationManager by lazy {
        downloadService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Registers a new listener on each call, so it should be called once; a second call would post
     * every completed or failed notification twice.
     */
    fun enableTerminalNotifications() {
        if (!areNotificationsDisabled) {
            exoDownloadManager.addListener(DownloadTerminalStateNotifier())
        }
    }

    /**
     * Показывать notifications для каждой загрузки.
     * А самое первое показать как foreground notification
     * Т.е. поток которого не убьет ядро Android
     */
    fun getForegroundNotificationForService(
        downloads: List<Download>,
        notMetRequirements: Int
    ): Notification {
        // Throws IllegalStateException when notifications are disabled, so callers must check the
        // foreground id first.
        check(!areNotificationsDisabled) {
            "Foreground Notification must not be resolve. Notifications are disabled."
        }
        // With no downloads, every tracked notification is cancelled and a notification built from
        // null content is returned; its config still holds pause and cancel intents.
        if (downloads.isEmpty()) {
            cancelAllNotifications()
            return createProgressNotification(null, notMetRequirements)
        }
        // STOP_FOREGROUND_DETACH leaves the notification on screen but no longer tied to the
        // service being in the foreground; a notification is still returned below.
        if (downloads.all { it.state == Download.STATE_STOPPED }) {
            // Убираем выделенный системный notification foreground notification
            downloadService.stopForeground(Service.STOP_FOREGROUND_DETACH)
        }
        val otherDownloads = downloads.toMutableList()
        // The list is copied first because removeAt mutates it. For [A, B, C], A becomes the
        // returned notification and B and C are posted separately. After that, any tracked id not
        // linked to B or C is cancelled, including one A held earlier.
        val download = otherDownloads.removeAt(0)
        showNotifications(otherDownloads, notMetRequirements)
        cancelUnlinkedNotifications(otherDownloads)
        return createProgressNotification(download, notMetRequirements)
    }

    private fun showNotifications(downloads: List<Download>, notMetRequirements: Int) {
        downloads.forEach { download ->
            val notificationId: Int = linkedDownloadIdToNotificationId.getOrPut(download.id) {
                uniqueNotificationId
            }
            linkedDownloadIdToNotificationId[download.id] = notificationId
            // Tracking the id lets cancelUnlinkedNotifications find it later.
            allNotificationIds.add(notificationId)
            notificationManager.notify(
                notificationId,
                createProgressNotification(download, notMetRequirements)
            )
        }
    }

    private fun cancelAllNotifications() {
        cancelUnlinkedNotifications(listOf())
    }

    private fun cancelUnlinkedNotifications(downloads: List<Download>) {
        /* ktlint-disable max-line-length */
        val linkedNotificationIdsToCancel: List<Int> = downloads.mapNotNull { linkedDownloadIdToNotificationId[it.id] }
        val notificationIdsToCancel = allNotificationIds.filter { it !in linkedNotificationIdsToCancel }
        /* ktlint-enable max-line-length */
        notificationIdsToCancel.forEach {
            notificationManager.cancel(it)
            allNotificationIds.remove(it)
        }
    }

    private fun createProgressNotification(
        download: Download?,
        notMetRequirements: Int
    ): Notification {
        val content: PlayerDownloadContent? = download?.toPlayerDownloadContent()
        val config: DownloadNotificationFactory.ProgressNotificationConfig =
            notificationHelper.createProgressConfig(content, notMetRequirements)
        return notificationFactory.createProgressNotification(config)
    }

    /**
     * Управление уведомлениями о завершении загрузки/обработки
     */
    private inner class DownloadTerminalStateNotifier : DownloadManager.Listener {
        override fun onDownloadChanged(
            manager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            val content: PlayerDownloadContent = download.toPlayerDownloadContent()
            when (download.state) {
                Download.STATE_COMPLETED,
                Download.STATE_FAILED,
                Download.STATE_REMOVING -> notificationBitmapPreloader.clearBitmap(content)

                else -> notificationBitmapPreloader.loadBitmap(content)
            }
            // Only COMPLETED and FAILED post a notification; other states return here. Each one
            // takes a fresh id and is not added to allNotificationIds, so it neither replaces a
            // progress notification nor is cancelled by a later refresh.
            val notification = when (download.state) {
                Download.STATE_COMPLETED -> notificationFactory.createCompletedNotification(content)
                Download.STATE_FAILED -> {
                    notificationFactory.createFailedNotification(content, finalException)
                }

                else -> return
            }
            // Показывать натифи заново
            notificationManager.notify(uniqueNotificationId, notification)
        }
    }

    companion object {
        private val linkedDownloadIdToNotificationId = mutableMapOf<String, Int>()
        private val allNotificationIds = mutableSetOf<Int>()

        /**
         * На основе текущего foreground notificationId генерируется следующий:
         * каждое чтение увеличивает значение на единицу
         */
        private var uniqueNotificationId: Int =
            PlayerDownloadService.configJvm.notificationForegroundId
            get() {
                // The setter runs before the read, so the returned value is already incremented:
                // with a foreground id of 100 the reads yield 101, 102 and so on, never the
                // foreground id itself.
                uniqueNotificationId = field + 1
                return field
            }
    }
}
