// Written from its caller (DescriptionFeatureActionButtonDownload): the download button's state from the opened video's
// play info, and its tap, which hands the video to the offline download controller once the host's subscription and limits
// check allows it.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadButtonState
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadVideoController
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.domain.GetCurrentSubscriptionIsSupportedDownloadingUseCase
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.DownloadButtonContract.DownloadButtonEvent
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.DownloadButtonContract.DownloadButtonState as ButtonState
import ru.renritec.rutubeapi.network.request.feed.RtPgRating
import ru.renritec.rutubeapi.network.request.video.RtAuthorInfo
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

internal class DownloadButtonStateHolder(
    private val downloadVideoController: DownloadVideoController,
    private val authorizationManager: AuthorizationManager,
    private val getCurrentSubscriptionIsSupportedDownloading: GetCurrentSubscriptionIsSupportedDownloadingUseCase,
) {
    val scope = MainScope()

    /** The opened video's play info; null between videos. */
    val playInfo = MutableStateFlow<PlayInfo.Success?>(null)

    /** A tap is being handled. */
    val isLoading = MutableStateFlow(false)

    /** The running tap, if any. */
    var job: Job? = null

    /**
     * Shown for the platform's own ("rtb") videos; active when the author allows offline and the video is shorter than
     * six hours (the controller's own rules), with the controller's label and icon for that state.
     */
    val buttonState: StateFlow<ButtonState> = combine(playInfo, isLoading) { info, loading ->
        if (info == null || info.originType !is OriginType.Rtb) return@combine ButtonState()
        val isActive = info.authorInfo?.isAllowedOffline == true && (info.duration ?: 0) < 21600
        val state = if (isActive) DownloadButtonState.Active else DownloadButtonState.Inactive
        ButtonState(
            isVisible = true,
            isActive = isActive,
            isRunning = loading,
            icon = state.iconRes,
            progress = state.textRes,
            action = if (isActive && !loading) DownloadButtonEvent.Download else DownloadButtonEvent.None,
        )
    }.stateIn(scope, SharingStarted.Eagerly, ButtonState())

    /**
     * A tap: for a signed-in user the host's check runs first (it opens the required-subscription screen or the limits
     * error, and then nothing is downloaded); the video and its description go to the controller, which downloads it for a
     * signed-in user and asks a signed-out one to sign in.
     */
    fun buttonClickAction(event: DownloadButtonEvent) {
        val info = playInfo.value ?: return
        val url = info.videoUrl ?: return
        val videoId = info.id ?: return
        if (event != DownloadButtonEvent.Download) return
        job = scope.launch {
            isLoading.update { true }
            try {
                val isLogged = authorizationManager.isLoggedIn()
                if (isLogged && !getCurrentSubscriptionIsSupportedDownloading(videoId)) return@launch
                // The adaptive type the address names (HLS for .m3u8), which the download manager needs to prepare it.
                val mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(url)))
                val mediaItem = MediaItem.Builder().setUri(url).setMimeType(mimeType)
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(info.title).build()).build()
                downloadVideoController.init(mediaItem, info.toDescription())
                downloadVideoController.resumeDownload(isLogged)
            } finally {
                isLoading.update { false }
            }
        }
    }

    /** The play info's fields the controller reads from a video's description. */
    private fun PlayInfo.Success.toDescription() = RtVideoDescriptionResponse(
        id = id,
        title = title,
        author = authorInfo?.let { RtAuthorInfo(id = it.id, name = it.name, avatarUrl = it.avatarUrl, siteUrl = it.siteUrl, isAllowedOffline = it.isAllowedOffline) },
        originType = remoteOriginType,
        isOfficial = isOfficial,
        description = description,
        publicationTs = publicationTs,
        thumbnailUrl = thumbnailUrl,
        duration = duration,
        createdTs = createdTs,
        pgRating = RtPgRating(age = ratingInfo?.age),
    )
}
