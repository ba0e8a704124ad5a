/*
 * Drives the download button on the video page. init works out an inactive reason from the
 * description and stores it, with the media item, in params. resumeDownload then either sets the
 * button to Active when the user is not logged in, or saves the video metadata in the scope and
 * starts the download. A failure in either step resets the button from the stored reason.
 * Notification actions are sent as one-off effects, and clear empties params. init must run before
 * resumeDownload, or resumeDownload does nothing.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.main.feature.videooffline.metadatainteractor.domain.VideoMetaDataInteractor
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

/**
 * Реализация абстракции управления состоянием кнопки "Скачать" на странице просмотра видео
 */
internal class DownloadVideoControllerImpl(
    private val scope: CoroutineScope,
    private val downloadManager: PlayerDownloadManager,
    private val videoMetaDataInteractor: VideoMetaDataInteractor,
) : DownloadVideoAndNotificationListenerController {
    /**
     * Null until init runs, and null again after clear.
     */
    private val params = MutableStateFlow<DownloadVideoControllerParams?>(null)

    private val effectFlow = SingleEventSender<DownloadVideoEffect>()

    /**
     * Starts as NotAvailable and is internal so ViewStateCollector can write to it.
     */
    internal val viewStateFlow = MutableStateFlow(DownloadButtonState.NotAvailable)

    companion object {}

    override fun init(mediaItem: MediaItem, description: RtVideoDescriptionResponse) {
        // Needs both isRtb and the author flag to be true, so a null author counts as not allowed.
        val isOfflineAllowed = description.isRtb && description.author?.isAllowedOffline == true
        // A duration of 21600 or more is too long, while 21599 is not; a null duration counts as
        // not too long.
        val isVideoTooLong = description.duration?.toInt()?.let { time ->
            time >= 21600
        } ?: false

        // The author check comes first, so a video that is both disallowed and too long gets
        // OFFLINE_NOT_ALLOWED_BY_AUTHOR.
        val reason = when {
            !isOfflineAllowed -> DownloadInactiveReason.OFFLINE_NOT_ALLOWED_BY_AUTHOR
            isVideoTooLong -> DownloadInactiveReason.VIDEO_TOO_LONG
            else -> null
        }

        // Retries until the compare-and-set swaps in the new params, so the last caller wins.
        while (true) {
            val oldParam = params.value
            val newParam = DownloadVideoControllerParams(mediaItem, description, reason)
            if (!params.compareAndSet(oldParam, newParam)) continue
            else break
        }
    }

    override fun resumeDownload(isLogged: Boolean) {
        if (isLogged) {
            resumeDownload()
        } else {
            authNeed()
        }
    }

    override fun onCloseDownloadNotification() {
        sendEvent(DownloadVideoEffect.CloseDownloadNotification)
    }

    override fun onDownloadLinkClick() {
        sendEvent(DownloadVideoEffect.DownloadLinkClick)
    }

    private fun resumeDownload() {
        startSavingVideoMetaData()
    }

    private fun authNeed() {
        while (true) {
            val currentValue = viewStateFlow.value
            if (!viewStateFlow.compareAndSet(currentValue, DownloadButtonState.Active)) continue
            break
        }
    }

    private fun startSavingVideoMetaData() {
        // Returns silently if init has not run or the description has no metadata model.
        val controllerParams = params.value ?: return
        val videoMetaData = controllerParams.description.toVideoMetaDataInteractorModelOrNull() ?: return
        scope.launch {
            // The download starts only after the save succeeds, using the id the save returns.
            videoMetaDataInteractor.saveVideoMetaData(videoMetaData)
                .onSuccess { videoId -> startDownLoadingVideo(videoId, controllerParams.mediaItem) }
                .onFailure {
                    // On a save failure the button goes back to its initial state for the current
                    // params.
                    while (true) {
                        val currentValue = viewStateFlow.value
                        if (!viewStateFlow.compareAndSet(currentValue, createInitialDownloadButtonState())) continue
                        break
                    }
                }
        }
    }

    private suspend fun startDownLoadingVideo(videoId: String, mediaItem: MediaItem) {
        // runCatching turns an exception from startDownloadVideo into the reset below instead of
        // failing the coroutine.
        runCatching { downloadManager.startDownloadVideo(PlayerDownloadManager.DownloadKey.Video(videoId), mediaItem) }
            .onFailure {
                while (true) {
                    val currentValue = viewStateFlow.value
                    if (!viewStateFlow.compareAndSet(currentValue, createInitialDownloadButtonState())) continue
                    break
                }
            }
    }

    private fun createInitialDownloadButtonState(): DownloadButtonState {
        // Any non-null reason gives Inactive, and no reason or no params gives Active; for
        // example, VIDEO_TOO_LONG gives Inactive.
        return params.value?.inactiveReason?.let { DownloadButtonState.Inactive }
            ?: DownloadButtonState.Active
    }

    private fun sendEvent(event: DownloadVideoEffect) {
        effectFlow.send(event)
    }

    /**
     * Only params are cleared, and viewStateFlow keeps its last value.
     */
    override fun clear() {
        while (true) {
            val oldParam = params.value
            if (!params.compareAndSet(oldParam, null)) continue
            else break
        }
    }
}
