package ru.renritec.player.downloadmanager.manager

import downloadmodel.DownloadItem
import downloadmodel.DownloadRequest
import downloadmodel.DownloadStorage

import kotlinx.coroutines.flow.e_2
import kotlinx.coroutines.flow.p0_2

interface VideoDownloadManager {

    val state: p0_2<ManagerState>

    val downloadStorage: DownloadStorage

    val downloads: e_2<List<DownloadItem>>

    fun enqueueDownload(request: DownloadRequest)

    fun cancelDownload(videoId: String)

    fun clear()

    /**
     * The manager tracks one of these states for the video named in ManagerState.
     */
    enum class VideoDownloadingState {
        AwaitingInitialization,
        NotAvailableByDuration,
        NotAvailableByAuthor,
        AvailableToDownload,
        PreparingToStartDownload,
        AwaitingToStartDownload,
        Downloading,
        Downloaded,
        Failed
    }

    /**
     * Both fields have defaults, so a ManagerState can be built before any video is set.
     */
    data class ManagerState(
        val currentVideoId: String = "",
        val videoDownloadingState: VideoDownloadingState = VideoDownloadingState.AwaitingInitialization
    )
}
