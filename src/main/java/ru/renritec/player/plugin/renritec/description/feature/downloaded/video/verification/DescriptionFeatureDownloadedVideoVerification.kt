/*
 * Checks whether a video that has a download in progress or completed may still be watched, and if
 * not, removes that download or applies a download limit for the channel. onPlayParams starts the
 * check in the class scope, and verifyPlayback runs it inside the caller's coroutine. Both paths
 * first classify the preloaded PlayAvailability and fall back to a play-options status code when
 * that gives no block. Only the offline-playback path also tells the user, through a popup or a
 * confirmation dialog. clear cancels running checks and stop ends the scope.
 */
package ru.renritec.player.plugin.renritec.description.feature.downloaded.video.verification

import feature.DescriptionFeature
import io.ktor.http.HttpStatusCode
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ConfirmationDialogRouter
import navigation.PlayerRouter
import notification.PopupNotificationManager
import playinfo.PlayAvailability
import playinfo.PreloadPlayInfoProvider
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.core.ResourcesProvider
import ru.renritec.common.navigation.args.ConfirmationDialogArgs
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import screen.PlayerScreen

/**
 * Фича отвечает за проверку доступности видео для проигрывания после скачивания.
 *
 * Блокировка происходит на уровне канала или конкретного видео.
 *
 * Фича проверяет, можно ли смотреть скачанное видео.
 * Если нельзя, то обновляем состояние загрузок и сообщаем об этом пользователю.
 */
class DescriptionFeatureDownloadedVideoVerification(
    private val playerRouter: PlayerRouter,
    private val playInfoProvider: PreloadPlayInfoProvider,
    private val playOptionsProvider: PlayOptionsProvider,
    private val resourcesProvider: ResourcesProvider,
    private val offlineModeManager: OfflineModeManager,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val videoDownloadManager: RenritecVideoDownloadManager,
    private val confirmationDialogRouter: ConfirmationDialogRouter,
    private val popupNotificationManager: PopupNotificationManager,
) : DescriptionFeature {

    /**
     * Checks launched from onPlayParams run here on the IO dispatcher, so onPlayParams returns
     * without waiting for network calls or flow emissions.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val featureId: String = "FeatureDownloadedVideoVerification"
    override val isEnabled = true
    override val isVisible = true

    /**
     * Nothing is recomputed when params change; checks start only from onPlayParams and
     * verifyPlayback.
     */
    override fun onParamsChanged(params: DescriptionParams) = Unit

    override suspend fun onPlayParams(params: DescriptionParams) {
        // Videos without a matching non-failed, non-removing download are skipped, so
        // streamed-only videos trigger no removal, limit or message.
        if (hasActiveDownload(params.videoId(), params.playlistId())) {
            if (params.isOffline()) {
                scope.launch { checkDownloadVideoInOfflinePlayback(params) }
            } else {
                // Для скаченного видео проверяем доступность при воспроизведении онлайн.
                scope.launch {
                    checkDownloadVideoInOnlinePlayback(
                        params.videoId(),
                        params.playlistId(),
                        params.playAvailability()
                    )
                }
            }
        }
    }

    /**
     * Unlike onPlayParams, this suspends the caller until the check finishes, including any wait
     * on the play-options flow.
     */
    override suspend fun verifyPlayback(
        videoId: String,
        playlistId: String?,
        channelId: String?,
        isLiked: Boolean,
        playAvailability: PlayAvailability.Video,
    ) {
        // A liked video skips the check even when it has a download.
        if (!isLiked && hasActiveDownload(videoId, playlistId)) {
            checkDownloadVideoInOnlinePlayback(videoId, playlistId, playAvailability)
        }
    }

    /**
     * Reads only the current snapshot of the download list. Matching needs both ids to be equal,
     * so a download saved with a playlist id does not match a call with a null playlist id.
     */
    private fun hasActiveDownload(videoId: String, playlistId: String?): Boolean =
        videoDownloadManager.observeItems().value.any { video ->
            video.videoId() == videoId
                    && video.playlistId() == playlistId
                    && !video.download().state().isFailed
                    && !video.download().state().isRemoving
        }


    private suspend fun checkDownloadVideoInOfflinePlayback(
        params: DescriptionParams
    ) {
        // While the device is offline, restrictions cannot be refreshed, so the check stops before
        // any network request.
        val offlineModeStatus = offlineModeManager.getOfflineModeStatus()
        if (offlineModeStatus.isOffline()) {
            // Если мы находимся в офлайн режиме, а скачанное видео воспроизводится, то блокировку канала или конкретного видео мы точно не знаем.
            return
        }

        val videoId = params.videoId()
        val preloadPlayInfo = playInfoProvider.fetch(videoId)

        // A Channel whose restriction is not allowed gives NOT_ALLOWED_FOR_ALL_VIDEOS_ON_CHANNEL.
        // A Video with status 404 gives NOT_ALLOWED_FOR_CURRENT_VIDEO. ALLOWED and UNKNOWN become
        // null here, which forces the play-options request below.
        var videoAllowedStatus = preloadPlayInfo.computeOfflineAllowedStatus().takeIf { it.isNotAllowed }
        if (videoAllowedStatus == null) {
            /**
             * Если не смогли узнать блокировку видео или канала из [PlayAvailability], то уточняем её по playOptions.
             */
            val options = playOptionsProvider.getPlayOptions(videoId, params.channelId() ?: "")
            // Any status other than 403 or 404, including null, counts as allowed.
            videoAllowedStatus = if (options.statusCode.isForbiddenOrNotFound) {
                // Ответ 403 или 404: видео недоступно.
                AllowedOfflineStatus.NOT_ALLOWED_FOR_CURRENT_VIDEO
            } else {
                AllowedOfflineStatus.ALLOWED
            }
        }

        val playlistId = params.playlistId()
        // The restriction id exists only for Channel availability; -1 is passed on as it is when
        // there is none.
        val restrictionId = (preloadPlayInfo as? PlayAvailability.Channel)?.restriction?.id() ?: -1

        // Обновляем загрузки, если видео заблокировано
        when (videoAllowedStatus) {
            // The video's download entry is removed, keyed by both video and playlist id.
            AllowedOfflineStatus.NOT_ALLOWED_FOR_CURRENT_VIDEO -> videoDownloadManager.removeVideo(videoId, playlistId)
            AllowedOfflineStatus.NOT_ALLOWED_FOR_ALL_VIDEOS_ON_CHANNEL -> videoDownloadManager.setDownloadLimit(restrictionId)
            else -> Unit
        }

        // Сообщаем пользователю, если видео заблокировано
        when (videoAllowedStatus) {
            // For a single blocked video, the popup is shown without asking the user anything.
            AllowedOfflineStatus.NOT_ALLOWED_FOR_CURRENT_VIDEO -> {
                val message = resourcesProvider.getString(R.string.download_action_unable_to_play)
                popupNotificationManager.showAsPlaybackError(
                    message = message
                )
            }

            // For a channel-wide block, the user is asked whether to continue. Declining leaves
            // the player, and confirming opens the player for the same video again.
            AllowedOfflineStatus.NOT_ALLOWED_FOR_ALL_VIDEOS_ON_CHANNEL -> {
                val title = resourcesProvider.getString(R.string.welcome_warning_title)
                val message = resourcesProvider.getString(R.string.download_public_reason)
                val okButton = resourcesProvider.getString(R.string.common_yes)
                val noButton = resourcesProvider.getString(R.string.common_no)

                // A random UUID makes each dialog tag unique, so results of repeated dialogs from
                // this feature do not mix.
                val dialogTag = featureId + UUID.randomUUID().toString()
                val answer = confirmationDialogRouter.toConfirmationDialogAndGetResult(
                    ConfirmationDialogArgs(
                        title,
                        message,
                        okButton,
                        noButton,
                        true,
                        dialogTag
                    )
                )
                if (!answer) {
                    // Back navigation is switched to the main dispatcher because this coroutine
                    // runs on IO.
                    withContext(Dispatchers.Main.immediate) { playerRouter.onBackClick() }
                    return
                }

                playerRouter.toPlayer(PlayerScreen(videoId))
            }

            else -> Unit
        }
    }

    /**
     * Same classification and download updates as the offline path, but the status code comes from
     * the player's emitted play options, and no message is shown.
     */
    private suspend fun checkDownloadVideoInOnlinePlayback(
        videoId: String,
        playlistId: String?,
        preloadPlayInfo: PlayAvailability,
    ) {
        // The first emission for this video with a non-null status code is awaited. If none
        // arrives, the coroutine stays suspended until the scope or caller is cancelled.
        var videoAllowedStatus = preloadPlayInfo.computeOfflineAllowedStatus().takeIf { it.isNotAllowed }
        if (videoAllowedStatus == null) {
            /**
             * Если не смогли узнать блокировку видео или канала из [PlayAvailability], то уточняем её по playOptions.
             */
            val options = playerEventsHolder.playOptions.filterNotNull()
                .first { it.videoId == videoId && it.statusCode != null }

            videoAllowedStatus = if (options.statusCode.isForbiddenOrNotFound) {
                // Ответ 403 или 404: видео недоступно.
                AllowedOfflineStatus.NOT_ALLOWED_FOR_CURRENT_VIDEO
            } else {
                AllowedOfflineStatus.ALLOWED
            }
        }

        // The same -1 rule applies here as in the offline path when the availability is not a
        // Channel.
        val restrictionId = (preloadPlayInfo as? PlayAvailability.Channel)?.restriction?.id() ?: -1

        // Обновляем загрузки, если видео заблокировано
        when (videoAllowedStatus) {
            AllowedOfflineStatus.NOT_ALLOWED_FOR_CURRENT_VIDEO -> videoDownloadManager.removeVideo(videoId, playlistId)
            AllowedOfflineStatus.NOT_ALLOWED_FOR_ALL_VIDEOS_ON_CHANNEL -> videoDownloadManager.setDownloadLimit(restrictionId)
            else -> Unit
        }
    }


    /**
     * Only a Channel can produce a channel-wide block, and only a Video can produce UNKNOWN. A
     * Channel with a null restriction is treated as ALLOWED.
     */
    private fun PlayAvailability.computeOfflineAllowedStatus(): AllowedOfflineStatus =
        when (this) {
            is PlayAvailability.Channel ->  {
                if (this.restriction?.isAllowed() == false) AllowedOfflineStatus.NOT_ALLOWED_FOR_ALL_VIDEOS_ON_CHANNEL else AllowedOfflineStatus.ALLOWED
            }

            is PlayAvailability.Video -> if (this.statusCode().isForbiddenOrNotFound) AllowedOfflineStatus.NOT_ALLOWED_FOR_CURRENT_VIDEO else AllowedOfflineStatus.UNKNOWN
        }

    /**
     * The check is true only for 403 and 404. Null and any other code give false.
     */
    private val Int?.isForbiddenOrNotFound: Boolean
        get() = this == HttpStatusCode.Forbidden.value || this == HttpStatusCode.NotFound.value

    enum class AllowedOfflineStatus {
        ALLOWED,
        NOT_ALLOWED_FOR_CURRENT_VIDEO,
        NOT_ALLOWED_FOR_ALL_VIDEOS_ON_CHANNEL,
        UNKNOWN;

        /**
         * The two blocking values are the only ones that lead to removal, a limit or a message.
         * ALLOWED and UNKNOWN both lead to the fallback check.
         */
        val isNotAllowed: Boolean
            get() = this == NOT_ALLOWED_FOR_CURRENT_VIDEO || this == NOT_ALLOWED_FOR_ALL_VIDEOS_ON_CHANNEL
    }

    override suspend fun clear() {
        // Only the running checks are cancelled, so the scope can still start new checks
        // afterwards.
        scope.coroutineContext.cancelChildren()
    }

    override suspend fun stop() {
        // Cancels the scope itself. Checks launched later from onPlayParams will not run.
        scope.cancel()
    }
}
