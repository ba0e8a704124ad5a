/*
 * Customizes the download notifications. It gives no titles for the pause and resume actions and
 * takes the cancel, completed and failed texts from app strings. It builds the progress subtitle
 * from the download state and its network requirements. A tap opens the root activity with the
 * deeplink as the intent data. The content name is the download's data bytes decoded as UTF-8.
 */
package ru.renritec.player.downloadmanager.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.R as ExoPlayerR
import ru.renritec.player.downloadmanager.R
import ru.renritec.player.offline.core.DownloadNotificationFactory
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.impls.notifications.SimpleDownloadNotificationFactory

internal class RenritecDownloadNotificationFactory(
    private val rootActivityClass: Class<out Activity>,
    private val destinationDeeplinkUrl: String,
) : SimpleDownloadNotificationFactory() {

    override val pauseActionTitle: String?
        get() = null
    override val resumeActionTitle: String?
        get() = null

    override val cancelActionTitle: String
        get() = getString(R.string.renritec_video_download_manager_notification_action_cancel)

    override fun getContentTitleForCompletedNotification(): String {
        return getString(R.string.renritec_video_download_manager_notification_download_completed)
    }

    override fun getContentTitleForFailedNotification(): String {
        return getString(R.string.renritec_video_download_manager_notification_download_failed)
    }

    override fun resolveProgressSubtitle(config: DownloadNotificationFactory.ProgressNotificationConfig): String? {
        // With no content state there is nothing to describe, so no subtitle is shown.
        if (config.content?.state == null) return null
        return when {
            // A queued download shows why it waits. A required unmetered network gives the Wi-Fi
            // text first. Any other required network gives the connection text. Otherwise the
            // plain queued text is shown.
            config.content?.state!!.isQueued -> getString(
                when {
                    config.requirements.isUnmeteredNetworkRequired -> ExoPlayerR.string.exo_download_paused_for_wifi
                    config.requirements.isNetworkRequired -> R.string.renritec_video_download_manager_notification_subtitle_await_connection
                    else -> R.string.renritec_video_download_manager_notification_subtitle_in_queued
                }
            )

            // With no known progress a preparing text is shown. Otherwise currentProgress is
            // truncated to an Int, so 42.9 becomes 42.
            config.isProgressUnset -> getString(R.string.renritec_video_download_manager_notification_subtitle_prepare)
            else -> context.getString(
                R.string.renritec_video_download_manager_notification_subtitle_progress,
                config.currentProgress.toInt()
            )
        }
    }

    override fun getContentIntent(type: NotificationType): PendingIntent? {
        // type is ignored, so every notification opens the same activity with the same deeplink.
        val intent = Intent(context.applicationContext, rootActivityClass)
            .also { newIntent ->
                newIntent.data = Uri.parse(destinationDeeplinkUrl)
            }
        // The requestCode comes from the current time in milliseconds cut to Int. Intents built at
        // different moments usually get different codes, so they do not overwrite each other's
        // PendingIntent.
        return PendingIntent.getActivity(
            /* context= */ context.applicationContext,
            /* requestCode= */ System.currentTimeMillis().toInt(),
            /* intent= */ intent,
            /* flags= */ PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getDownloadContentName(content: PlayerDownloadContent): String {
        return Util.fromUtf8Bytes(content.data)
    }
}
