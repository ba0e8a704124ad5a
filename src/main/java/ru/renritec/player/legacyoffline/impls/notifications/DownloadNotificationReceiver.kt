/*
 * Routes broadcasts from download notification actions to the controller held by
 * DownloadServiceHolder. The intent action chooses pause, resume or cancel, applied to the
 * download ID read from the extras.
 */
package ru.renritec.player.legacyoffline.impls.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import holder.DownloadServiceHolder

/**
 * BroadcastReceiver для обработки событий, поступающих с нотификаций загрузки
 */
class DownloadNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // An intent with no extras, or with no download ID string, is ignored; an unknown action
        // matches no branch and also does nothing.
        val extras = intent?.extras ?: return
        extras.getString("ru.renritec.player.offline.DOWNLOAD_ID_KEY")?.let { downloadId ->
            when (intent.action) {
                "ru.renritec.player.offline.PAUSE_ACTION" -> {
                    DownloadServiceHolder.getController().pauseDownload(downloadId)
                }
                "ru.renritec.player.offline.RESUME_ACTION" -> {
                    DownloadServiceHolder.getController().resumeDownload(downloadId)
                }
                "ru.renritec.player.offline.CANCEL_ACTION" -> {
                    DownloadServiceHolder.getController().cancelDownload(downloadId)
                }
            }
        }

    }
}
