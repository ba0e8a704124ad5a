/*
 * Handles broadcasts from the download notification's action buttons. It reads a serialized
 * DownloadWrapper from the intent extras and maps the intent action to a NotificationAction. It
 * then forwards the request to PlayerDownloadService to remove, cancel or pause that download.
 */
package ru.renritec.player.offline.impls.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.player.offline.core.DownloadWrapper
import unnamed.NotificationAction
import unnamed.ParcelableMarshaller

public class DownloadNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        val extras = intent.extras ?: return
        // A missing intent, missing extras or missing key all end the call before any service
        // request is made.
        val downloadWrapperSerialized = extras.getString("ru.renritec.player.offline.DOWNLOAD_ID_KEY") ?: return

        // The string is turned back into bytes as UTF-8. If unmarshalling throws, download becomes
        // null, and that null is still passed to the service calls below.
        val downloadWrapper = runCatching {
            ParcelableMarshaller.unmarshall(downloadWrapperSerialized.toByteArray(Charsets.UTF_8))
        }.getOrNull() as DownloadWrapper?
        val download = downloadWrapper?.let { DownloadWrapper(it.videoId, it.playlistId) }

        val action = intent.action
        // An action string that matches no NotificationAction is ignored.
        val downloadAction = NotificationAction.entries.find { it.action == action } ?: return


        // Cancel and pause pass true as their third argument and remove passes none. Any other
        // action does nothing.
        when (downloadAction) {
            NotificationAction.REMOVE -> PlayerDownloadService.removeDownload(context, download)
            NotificationAction.CANCEL -> PlayerDownloadService.cancelDownload(context, download, true)
            NotificationAction.PAUSE -> PlayerDownloadService.stopDownload(context, download, true)
            else -> Unit
        }
    }
}
