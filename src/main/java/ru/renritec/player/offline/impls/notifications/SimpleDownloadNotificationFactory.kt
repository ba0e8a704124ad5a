/*
 * Builds Android notifications for a download's failed, completed and in-progress states. Each one
 * starts from a fresh builder made from the context and channel id given to initialize, so
 * initialize must run before any create method. Every notification takes its large icon from the
 * bitmap preloader and its text from the content data decoded as UTF-8. The progress notification
 * also gets resume, pause and cancel actions and a subtitle chosen from the queue state and the
 * download requirements. Open members let a subclass replace titles, action labels, the tap intent
 * and the subtitle.
 */
package ru.renritec.player.offline.impls.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.Util
import kotlin.properties.Delegates
import ru.renritec.player.offline.R
import ru.renritec.player.offline.core.DownloadNotificationFactory
import ru.renritec.player.offline.core.NotificationBitmapPreloader
import ru.renritec.player.offline.core.PlayerDownloadContent

open class SimpleDownloadNotificationFactory : DownloadNotificationFactory {

    /**
     * Public and mutable, so anything holding the factory can swap the context that later
     * builders, strings and intents use.
     */
    var context: Context by Delegates.notNull()
    private var channelId: String by Delegates.notNull()
    /**
     * A new builder for each notification, so context and channelId must be assigned before the
     * first notification is built. Reading any notNull property before assignment throws
     * IllegalStateException.
     */
    private val builder: NotificationCompat.Builder
        get() = NotificationCompat.Builder(context, channelId)
    /**
     * Asked for a large icon on every notification, including progress updates whose content may
     * be null.
     */
    private var bitmapPreloader: NotificationBitmapPreloader by Delegates.notNull()

    override fun initialize(
        context: Context,
        channelId: String,
        bitmapPreloader: NotificationBitmapPreloader,
    ) {
        this.context = context
        this.channelId = channelId
        this.bitmapPreloader = bitmapPreloader
    }

    /**
     * Passed to getContentIntent, whose default code ignores it, so all three kinds open the same
     * launch activity.
     */
    enum class NotificationType {
        Failed,
        Progress,
        Completed,
    }

    override fun createFailedNotification(content: PlayerDownloadContent, exception: Exception?): Notification =
        with(builder) {
            setSmallIcon(android.R.drawable.stat_sys_warning)
            setLargeIcon(bitmapPreloader.getBitmap(content))
            setContentTitle(getContentTitleForFailedNotification())
            setContentIntent(getContentIntent(NotificationType.Failed))
            setStyle(NotificationCompat.BigTextStyle().bigText(getDownloadContentName(content)))
            // A maximum of 0 with determinate mode shows no progress bar on the final
            // notification.
            setProgress(0, 0, false)
            setOngoing(false)
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            clearActions()
            build()
        }
            .apply {
                // The flag is added to the built notification as well as through setAutoCancel, so
                // tapping dismisses it.
                flags = flags or Notification.FLAG_AUTO_CANCEL
            }


    override fun createCompletedNotification(content: PlayerDownloadContent): Notification =
        with(builder) {
            setSmallIcon(android.R.drawable.stat_sys_download_done)
            setLargeIcon(bitmapPreloader.getBitmap(content))
            setContentTitle(getContentTitleForCompletedNotification())
            setContentIntent(getContentIntent(NotificationType.Completed))
            setStyle(NotificationCompat.BigTextStyle().bigText(getDownloadContentName(content)))
            setProgress(0, 0, false)
            setOngoing(false)
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            clearActions()
            build()
        }
            .apply {
                flags = flags or Notification.FLAG_AUTO_CANCEL
            }

    override fun createProgressNotification(downloadConfig: DownloadNotificationFactory.ProgressNotificationConfig): Notification =
        with(builder) {
            setSmallIcon(android.R.drawable.stat_sys_download)
            setLargeIcon(bitmapPreloader.getBitmap(content = downloadConfig.content))
            val content = downloadConfig.content
            // With no content the title is empty rather than failing.
            val title = content
                ?.let { getDownloadContentName(it) }
                ?: ""
            setContentTitle(title)
            setContentIntent(getContentIntent(NotificationType.Progress))
            setOngoing(true)
            // Unlike the final notifications, each progress update may alert again.
            setOnlyAlertOnce(false)
            setAutoCancel(false)
            clearActions()
            // The bar runs from 0 to 100 with the progress truncated, so 42.7 shows as 42. It
            // becomes indeterminate when there is no content, when progress is unset, or when the
            // download is queued while some requirement is set.
            setProgress(
                100,
                downloadConfig.currentProgress.toInt(),
                content == null ||
                        downloadConfig.isProgressUnset ||
                        (content.state.isQueued &&
                                !downloadConfig.requirements.isNone())
            )
            // An action is added only when both its label and its intent are present
            val resumeLabel = resumeActionTitle
            val resumeIntent = downloadConfig.resumeIntent
            addAction(
                if (resumeIntent != null && resumeLabel != null) {
                    NotificationCompat.Action(
                        android.R.drawable.ic_media_play,
                        resumeLabel,
                        resumeIntent,
                    )
                } else {
                    null
                }
            )

            val pauseLabel = pauseActionTitle
            val pauseIntent = downloadConfig.pauseIntent
            addAction(
                if (pauseIntent != null && pauseLabel != null) {
                    NotificationCompat.Action(
                        android.R.drawable.ic_media_pause,
                        pauseLabel,
                        pauseIntent,
                    )
                } else {
                    null
                }
            )

            val cancelLabel = cancelActionTitle
            val cancelIntent = downloadConfig.cancelIntent
            addAction(
                if (cancelIntent != null && cancelLabel != null) {
                    NotificationCompat.Action(
                        android.R.drawable.ic_menu_close_clear_cancel,
                        cancelLabel,
                        cancelIntent
                    )
                } else {
                    null
                }
            )
            // Big text is set only when a subtitle resolves, so a null-content update has no
            // expanded text.
            resolveProgressSubtitle(downloadConfig)
                ?.let { requestText ->
                    setStyle(NotificationCompat.BigTextStyle().bigText(requestText))
                }
            build()
        }

    open fun getContentTitleForCompletedNotification(): String = getString(R.string.download_notification_completed)

    open fun getContentTitleForFailedNotification(): String = getString(R.string.download_notification_failed)

    open fun getContentIntent(type: NotificationType): PendingIntent? {
        // If the package has no launcher activity, the notification gets no tap intent.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return null
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which is refreshed each time. FLAG_IMMUTABLE keeps the receiver from
        // altering it.
        return PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Treats the stored content bytes as the display name, so any other encoding shows garbled
     * text.
     */
    open fun getDownloadContentName(content: PlayerDownloadContent): String =
        Util.fromUtf8Bytes(content.data)

    fun getString(@StringRes res: Int): String =
        context.getString(res)

    /**
     * Nullable and open, so a subclass returning null drops that action even when its intent is
     * present.
     */
    open val resumeActionTitle: String?
        get() = getString(R.string.download_notification_resume)

    open val pauseActionTitle: String?
        get() = getString(R.string.download_notification_pause)

    open val cancelActionTitle: String?
        get() = getString(R.string.download_notification_cancel)

    open fun resolveProgressSubtitle(downloadConfig: DownloadNotificationFactory.ProgressNotificationConfig): String? {
        val content = downloadConfig.content
            ?: return null
        // Branch order decides the text. A queued download always gets a paused reason. Otherwise
        // a present resume intent shows the in-queue text even mid-download, before the unset and
        // percentage cases are checked.
        return when {
            content.state.isQueued -> {
                val label = getString(
                    when {
                        // Tested first, so when both the unmetered and the network flags are set,
                        // the unmetered string wins.
                        downloadConfig.requirements.isUnmeteredNetworkRequired -> R.string.download_notification_paused_card
                        downloadConfig.requirements.isNetworkRequired -> R.string.download_notification_paused_wifi
                        else -> R.string.download_notification_paused_unknown_reason
                    }
                )
                label
            }

            downloadConfig.resumeIntent != null -> {
                getString(R.string.download_notification_in_queue)
            }

            downloadConfig.isProgressUnset->{
                getString(R.string.download_notification_wait_for_merge)
            }

            else -> {
                // Formats the truncated whole percent into the progress string, so 99.9 displays
                // as 99.
                context.getString(
                    R.string.download_notification_progress,
                    downloadConfig.currentProgress.toInt(),
                )
            }
        }
    }

}
