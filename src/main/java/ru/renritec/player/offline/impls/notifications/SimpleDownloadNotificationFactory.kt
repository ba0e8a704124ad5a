package ru.renritec.player.offline.impls.notifications

import X1.ShortsFeedOverlayViewViewModel
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.StringRes
import kotlin.properties.Delegates
import l1.ActionHandler
import ru.renritec.player.offline.core.DownloadNotificationFactory
import ru.renritec.player.offline.core.NotificationBitmapPreloader
import ru.renritec.player.offline.core.PlayerDownloadContent

open class SimpleDownloadNotificationFactory : DownloadNotificationFactory {

    var context: Context by Delegates.notNull()
    private var channelId: String by Delegates.notNull()
    /**
     * Created on first use, so context and channelId must be assigned before the first
     * notification is built. Reading any notNull property before assignment throws
     * IllegalStateException.
     */
    private val builder: ActionHandler.Builder by lazy {
        ActionHandler.Builder(context, channelId)
    }
    private var bitmapPreloader: NotificationBitmapPreloader by Delegates.notNull()

    enum class NotificationType {
        Failed,
        Progress,
        Completed,
    }

    override fun createFailedNotification(content: PlayerDownloadContent): Notification =
        with(builder) {
            // One builder is shared by every notification kind, so each call starts with reset()
            // and sets every field it relies on.
            reset()
            setSmallIcon(android.R.drawable.stat_sys_warning)
            setLargeIcon(bitmapPreloader.getBitmap(content))
            setContentTitle(getFailedTitle())
            setContentIntent(createContentIntent(NotificationType.Failed))
            setStyle(ActionHandler.Style().apply { setText(getContentName(content)) })
            // A zero maximum and zero progress, so no progress values from an earlier progress
            // notification carry over.
            setProgress(0, 0, false)
            setOngoing(false)
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            clearActions()
            build()
        }
            .apply {
                // Set on the built Notification as well, so auto-cancel holds whatever the builder
                // produced.
                flags = flags or Notification.FLAG_AUTO_CANCEL
            }


    override fun createCompletedNotification(content: PlayerDownloadContent): Notification =
        with(builder) {
            reset()
            setSmallIcon(android.R.drawable.stat_sys_download_done)
            setLargeIcon(bitmapPreloader.getBitmap(content))
            setContentTitle(getCompletedTitle())
            setContentIntent(createContentIntent(NotificationType.Completed))
            setStyle(ActionHandler.Style().apply { setText(getContentName(content)) })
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

    override fun createProgressNotification(downloadConfig: DownloadNotificationFactory.DownloadConfig): Notification =
        with(builder) {
            reset()
            setSmallIcon(android.R.drawable.stat_sys_download)
            // Content may be null here, because the title below handles a null content, so the
            // preloader is called with null too.
            setLargeIcon(bitmapPreloader.getBitmap(content = downloadConfig.content))
            val content = downloadConfig.content
            val title = content
                ?.let { getContentName(it) }
                ?: ""
            setContentTitle(title)
            setContentIntent(createContentIntent(NotificationType.Progress))
            setOngoing(true)
            setOnlyAlertOnce(false)
            setAutoCancel(false)
            clearActions()
            // The bar is indeterminate when there is no content, while waiting, or when the
            // content is queued and has status flags set. Otherwise it runs from 0 to 100.
            setProgress(
                100,
                downloadConfig.progress.toInt(),
                content == null ||
                        downloadConfig.isWaiting ||
                        (content.state.isQueued() &&
                                !PlayerDownloadContent.StatusFlags.isNone(downloadConfig.statusFlags))
            )
            // An action is added only when both its label and its intent are present
            val resumeLabel = getResumeLabel()
            val resumeIntent = downloadConfig.resumeIntent
            addAction(
                if (resumeIntent != null && resumeLabel != null) {
                    ActionHandler.Action(
                        android.R.drawable.ic_media_play,
                        resumeLabel,
                        resumeIntent,
                    )
                } else {
                    null
                }
            )

            val pauseLabel = getPauseLabel()
            val pauseIntent = downloadConfig.pauseIntent
            addAction(
                if (pauseIntent != null && pauseLabel != null) {
                    ActionHandler.Action(
                        android.R.drawable.ic_media_pause,
                        pauseLabel,
                        pauseIntent,
                    )
                } else {
                    null
                }
            )

            val cancelLabel = getCancelLabel()
            val cancelIntent = downloadConfig.cancelIntent
            addAction(
                if (cancelIntent != null && cancelLabel != null) {
                    ActionHandler.Action(
                        android.R.drawable.ic_menu_close_clear_cancel,
                        cancelLabel,
                        cancelIntent
                    )
                } else {
                    null
                }
            )
            // The style is set only when there is text. Because of reset(), a null text leaves no
            // style.
            getProgressText(downloadConfig)
                ?.let { requestText ->
                    setStyle(ActionHandler.Style().apply { setText(requestText) })
                }
            build()
        }

    open fun getCompletedTitle(): String = getStringResource(R.string.download_notification_completed)

    open fun getFailedTitle(): String = getStringResource(R.string.download_notification_failed)

    /**
     * Returns null when the package has no launch activity. Every type uses request code 0 and the
     * same intent, so FLAG_UPDATE_CURRENT makes them share one PendingIntent.
     */
    open fun createContentIntent(type: NotificationType): PendingIntent? {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return null
        return PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    open fun getContentName(content: PlayerDownloadContent): String =
        ShortsFeedOverlayViewViewModel.fromUtf8Bytes(content.data)

    fun getStringResource(@StringRes res: Int): String =
        context.getString(res)

    /**
     * Nullable so overrides can return null, which drops the matching action.
     */
    open fun getResumeLabel(): String? = getStringResource(R.string.download_notification_resume)

    open fun getPauseLabel(): String? = getStringResource(R.string.download_notification_pause)

    open fun getCancelLabel(): String? = getStringResource(R.string.download_notification_cancel)

    /**
     * The order matters: queued comes first, then a present resume intent, then waiting, then the
     * percentage. Returns null when there is no content.
     */
    open fun getProgressText(downloadConfig: DownloadNotificationFactory.DownloadConfig): String? {
        val content = downloadConfig.content
            ?: return null
        return when {
            content.state.isQueued() -> {
                val label = getStringResource(
                    when {
                        // Flag two is checked first, so it wins when both flags are set.
                        PlayerDownloadContent.StatusFlags.hasFlagTwo(downloadConfig.statusFlags) -> R.string.download_notification_paused_card
                        PlayerDownloadContent.StatusFlags.hasFlagOne(downloadConfig.statusFlags) -> R.string.download_notification_paused_wifi
                        else -> R.string.download_notification_paused_unknown_reason
                    }
                )
                label
            }

            downloadConfig.resumeIntent != null -> {
                getStringResource(R.string.download_notification_in_queue)
            }

            downloadConfig.isWaiting->{
                getStringResource(R.string.download_notification_wait_for_merge)
            }

            else -> {
                context.getString(
                    R.string.download_notification_progress,
                    downloadConfig.progress.toInt(),
                )
            }
        }
    }

}
