/*
 * Media3 DownloadService that holds no state of its own. Its notification settings,
 * DownloadManager, scheduler job id and foreground notification all come from
 * PlayerDownloadService. Its create and destroy callbacks are also reported to
 * PlayerDownloadService.
 */
package ru.renritec.player.offline.impls.service

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler
import ru.renritec.player.offline.PlayerDownloadService

/** Сервис скачивания ExoPlayer; настройки и зависимости берёт из PlayerDownloadService. */
public class ExoPlayerDownloadService : DownloadService(
    PlayerDownloadService.configJvm.notificationForegroundId,
    PlayerDownloadService.configJvm.notificationForegroundUpdateIntervalMs,
    PlayerDownloadService.configJvm.notificationChannelId,
    PlayerDownloadService.configJvm.notificationChannelNameResourceId,
    PlayerDownloadService.configJvm.notificationChannelDescriptionResourceId,
) {

    /**
     * The manager is fetched on each call rather than cached here.
     */
    override fun getDownloadManager(): DownloadManager = PlayerDownloadService.exoDownloadManagerJvm

    /**
     * PlatformScheduler uses the configured job id to schedule downloads when requirements are not
     * met.
     */
    override fun getScheduler(): Scheduler = PlatformScheduler(this, PlayerDownloadService.configJvm.jobId)

    override fun onCreate() {
        super.onCreate()
        // Reported only after the base service has finished its own setup.
        PlayerDownloadService.onServiceCreate(this)
    }

    override fun onDestroy() {
        // Reported before the base service tears down, while the service is still usable.
        PlayerDownloadService.onServiceDestroy()
        super.onDestroy()
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Which downloads appear and how they look is decided entirely by PlayerDownloadService.
        return PlayerDownloadService.getForegroundNotification(downloads, notMetRequirements)
    }

}
