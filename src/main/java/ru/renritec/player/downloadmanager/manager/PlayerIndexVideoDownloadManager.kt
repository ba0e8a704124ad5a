// The video download manager over the player's download index; written from its callers
// (the phone playlist page holds it; the left-out download controller follows one video through state, enqueueDownload,
// cancelDownload and clear). A download is started by the player's download flow (it needs the video's media item).
package ru.renritec.player.downloadmanager.manager

import downloadmodel.DownloadItem
import downloadmodel.DownloadStorage
import downloadrequest.DownloadRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.ManagerState
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.VideoDownloadingState
import ru.renritec.player.offline.core.PlayerDownloadManager

class PlayerIndexVideoDownloadManager(
    private val playerDownloads: PlayerDownloadManager,
) : VideoDownloadManager {

    private val followed = MutableStateFlow(ManagerState())
    override val state: StateFlow<ManagerState> = followed.asStateFlow()

    override val downloadStorage: DownloadStorage = object : DownloadStorage {}

    /** The saved (legacy) downloads paired with their metadata: that download manager is left out of the build, so the list is not read. */
    override val downloads: Flow<List<DownloadItem>>
        get() = throw UnsupportedOperationException("The saved downloads' manager (legacyoffline) is not built")

    /** Follows the request's video, in the state the index holds for it. */
    override fun enqueueDownload(request: DownloadRequest) {
        val videoId = request.videoId.orEmpty()
        followed.value = ManagerState(videoId, stateOf(videoId))
    }

    override fun cancelDownload(videoId: String) {
        playerDownloads.removeDownload(PlayerDownloadManager.DownloadKey.Video(videoId))
        if (followed.value.currentVideoId == videoId) followed.value = ManagerState(videoId, VideoDownloadingState.AvailableToDownload)
    }

    override fun clear() {
        followed.value = ManagerState()
    }

    private fun stateOf(videoId: String): VideoDownloadingState {
        if (videoId.isEmpty()) return VideoDownloadingState.AwaitingInitialization
        val download = playerDownloads.downloadContentList.value.firstOrNull { it.videoId == videoId }?.state
        return when {
            download == null -> VideoDownloadingState.AvailableToDownload
            download.isCompleted -> VideoDownloadingState.Downloaded
            download.isFailed -> VideoDownloadingState.Failed
            download.isDownloading -> VideoDownloadingState.Downloading
            else -> VideoDownloadingState.AwaitingToStartDownload
        }
    }
}
