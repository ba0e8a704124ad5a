/*
 * Runs the ExoPlayer foreground download service, taking its channel, notification and scheduler
 * settings and the shared DownloadManager from DownloadServiceHolder. Notification work goes to a
 * DownloadNotificationManager built once per service instance, and the base DownloadService gets
 * the manager, foreground notification and scheduler through the three overrides.
 */
package ru.renritec.player.legacyoffline.impls.service

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import downloads.DownloadServiceHolder
import ru.renritec.player.legacyoffline.impls.notifications.DownloadNotificationManager
import ru.renritec.player.legacyoffline.impls.notifications.NotificationHelper

/**
 * Service for managing the lifecycle of [DownloadManager] and [DownloadNotificationManager].
 */
class ExoPlayerDownloadService : DownloadService(
    DownloadServiceHolder.settings.foregroundNotificationId,
    DownloadServiceHolder.settings.foregroundNotificationUpdateInterval,
    DownloadServiceHolder.settings.channelId,
    DownloadServiceHolder.settings.channelNameResourceId,
    DownloadServiceHolder.settings.channelDescriptionResourceId,
) {
    /**
     * Uses settings.notificationChannelId, a separate setting from the channelId passed to the
     * superclass.
     */
    private val notificationManager = DownloadNotificationManager(
        this,
        DownloadServiceHolder.downloadManager,
        NotificationHelper(this),
        DownloadServiceHolder.settings.notificationChannelId,
        DownloadServiceHolder.settings.foregroundNotificationId,
    )

    override fun getDownloadManager(): DownloadManager {
        return DownloadServiceHolder.downloadManager
            .also {
                // Registers the download listener as a side effect of every call.
                notificationManager.registerDownloadListener()
            }
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int,
    ): Notification {
        // Arguments go in the opposite order to the override's parameters.
        return notificationManager.createForegroundNotification(
            notMetRequirements,
            downloads
        )
    }

    override fun getScheduler(): Scheduler {
        // PlatformScheduler schedules through the platform JobScheduler under this id, so it
        // should not clash with other job ids in the app.
        val jobId = DownloadServiceHolder.settings.schedulerJobId
        return PlatformScheduler(this, jobId)
    }
}
