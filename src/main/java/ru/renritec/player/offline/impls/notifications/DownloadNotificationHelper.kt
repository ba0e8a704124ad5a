/*
 * Builds the progress notification config for one download, or for no download when content is
 * null. The pause and resume buttons exclude each other and are chosen by whether the download is
 * stopped, while a cancel button is always attached. Each button is a broadcast PendingIntent
 * aimed at DownloadNotificationReceiver, carrying its action and the content id as an extra.
 */
package ru.renritec.player.offline.impls.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import ru.renritec.player.offline.core.DownloadNotificationFactory
import ru.renritec.player.offline.core.PlayerDownloadContent

/**
 * Вспомогательный класс для показа уведомлений о скачивании
 */
internal class DownloadNotificationHelper(private val context: Context) {
    /* ktlint-disable max-line-length */
    fun createProgressConfig(
        content: PlayerDownloadContent?,
        notMetRequirements: Int
    ): DownloadNotificationFactory.ProgressNotificationConfig {
        /* ktlint-enable max-line-length */
        val downloadId = content?.id
        // Exactly one of pauseIntent and resumeIntent is set: a stopped download gets resume, and
        // any other state, null content included, gets pause with a null id. Progress falls back
        // to 0 for null content, and isProgressUnset is true only when the percentage equals
        // C.PERCENTAGE_UNSET, so null content gives false.
        return DownloadNotificationFactory.ProgressNotificationConfig(
            content = content,
            requirements = PlayerDownloadContent.DownloadRequirements(notMetRequirements),
            pauseIntent = if (content?.download?.state != Download.STATE_STOPPED) {
                createPendingIntent(
                    action = "ru.renritec.player.offline.PAUSE_ACTION",
                    downloadId = downloadId
                )
            } else {
                null
            },
            resumeIntent = if (content?.download?.state == Download.STATE_STOPPED) {
                createPendingIntent(
                    action = "ru.renritec.player.offline.RESUME_ACTION",
                    downloadId = downloadId
                )
            } else {
                null
            },
            cancelIntent = createPendingIntent(
                action = "ru.renritec.player.offline.CANCEL_ACTION",
                downloadId = downloadId
            ),
            maxProgress = 100f,
            currentProgress = content?.download?.percentDownloaded ?: 0f,
            isProgressUnset = content?.download?.percentDownloaded == C.PERCENTAGE_UNSET.toFloat()
        )
    }

    private fun createPendingIntent(
        action: String,
        downloadId: String?,
    ): PendingIntent {
        val intent = Intent(context.applicationContext, DownloadNotificationReceiver::class.java).apply {
            this.action = action
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra("ru.renritec.player.offline.DOWNLOAD_ID_KEY", downloadId)
        }
        // The request code comes from the clock truncated to Int. With FLAG_UPDATE_CURRENT, a
        // PendingIntent matching an existing one (same action, component, category and request
        // code) has its extras replaced.
        val requestCode = System.currentTimeMillis().toInt()
        return PendingIntent.getBroadcast(
            context.applicationContext,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
        )
    }
}
