/*
 * Builds the settings for a download progress notification from an ExoPlayer Download and a
 * bitmask of unmet requirements. createProgressConfig derives three progress values through
 * resolveProgress. It then wraps pause, resume and cancel actions in broadcast PendingIntents
 * aimed at DownloadNotificationReceiver, each carrying the download id as an extra.
 */
package ru.renritec.player.legacyoffline.impls.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.offline.Download
import ru.renritec.player.legacyoffline.core.DownloadNotificationFactory
import ru.renritec.player.legacyoffline.utils.id

internal class DownloadNotificationHelper(
    private val context: Context,
) {
    /**
     * A null download is accepted. The id and request data are then null, a pause and a cancel
     * intent are still created, and progress resolves to (100, 0, indeterminate).
     */
    fun createProgressConfig(
        download: Download?,
        notMetRequirements: Int,
    ): DownloadNotificationFactory.ProgressNotificationConfig {
        val downloadId = download?.id
        val progress = resolveProgress(download, notMetRequirements)
        val percentDownloaded = progress.first
        val progressPercentage = progress.second
        val isIndeterminate = progress.third
        val isQueued = download?.state == Download.STATE_QUEUED
        // Pause and resume are mutually exclusive: a STOPPED download gets only resume, every
        // other state (including null) gets only pause.
        val pauseIntent = if (download?.state == Download.STATE_STOPPED) {
            null
        } else {
            createPendingIntent(
                action = "ru.renritec.player.offline.PAUSE_ACTION",
                downloadId = downloadId
            )
        }
        val resumeIntent =
            if (download?.state == Download.STATE_STOPPED) {
                createPendingIntent(
                    action = "ru.renritec.player.offline.RESUME_ACTION",
                    downloadId = downloadId
                )
            } else null
        val cancelIntent =
            createPendingIntent(
                action =
                "ru.renritec.player.offline.CANCEL_ACTION",
                downloadId = downloadId
            )

        return DownloadNotificationFactory.ProgressNotificationConfig(
            downloadId,
            download?.request?.data,
            isQueued,
            pauseIntent,
            resumeIntent,
            cancelIntent,
            percentDownloaded,
            progressPercentage,
            isIndeterminate,
        )
    }

    /**
     * Returns (percentDownloaded, progressPercentage, isIndeterminate). For example, downloading
     * at 42% gives (100, 42, false). Queued with requirements met gives (100, 0, true). Queued
     * with notMetRequirements = 1 gives (0, 0, false).
     */
    private fun resolveProgress(
        download: Download?,
        notMetRequirements: Int,
    ): Triple<Float, Float, Boolean> {
        val currentState = download?.state
        // No progress is shown while queued downloads wait for unmet requirements
        val isProgressFull =
            !(currentState == Download.STATE_QUEUED && notMetRequirements != 0)
        val showsProgress =
            currentState == Download.STATE_DOWNLOADING ||
                    currentState == Download.STATE_STOPPED
        // The first value is only ever 100 or 0, not the real download percentage; the real figure
        // goes into progressPercentage.
        val percentDownloaded =
            if (isProgressFull) 100f else 0f
        val progressPercentage = if (showsProgress) {
            download?.percentDownloaded ?: 0f
        } else 0f
        // Indeterminate whenever no real progress is shown, or when ExoPlayer reports an unknown
        // percentage (-1) after some bytes arrived. For example, -1% with 500 bytes downloaded
        // gives (100, -1, true).
        val isIndeterminate =
            isProgressFull &&
                    (!showsProgress ||
                            (download?.percentDownloaded == -1f &&
                                    (download?.bytesDownloaded ?: 0) > 0))
        return Triple(percentDownloaded, progressPercentage, isIndeterminate)
    }

    private fun createPendingIntent(
        action: String,
        downloadId: String?,
    ): PendingIntent {
        val intent = Intent(context.applicationContext, DownloadNotificationReceiver::class.java)
        intent.action = action
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra("ru.renritec.player.offline.DOWNLOAD_ID_KEY", downloadId)
        return PendingIntent.getBroadcast(
            context.applicationContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
