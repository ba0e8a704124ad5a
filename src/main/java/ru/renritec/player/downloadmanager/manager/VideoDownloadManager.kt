/*
 * Defines the contract of a video download manager. It exposes the current manager state, the
 * download storage and a stream of download item lists. It also offers commands to enqueue a
 * request, cancel by video id and clear.
 */
package ru.renritec.player.downloadmanager.manager

import downloadmodel.DownloadItem
import downloadrequest.DownloadRequest
import downloadmodel.DownloadStorage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface VideoDownloadManager {

    val state: StateFlow<ManagerState>

    val downloadStorage: DownloadStorage

    val downloads: Flow<List<DownloadItem>>

    fun enqueueDownload(request: DownloadRequest)

    fun cancelDownload(videoId: String)

    fun clear()

    /**
     * Download status values for a single video; ManagerState pairs one of them with the current
     * video id.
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
     * A new instance starts as AwaitingInitialization with an empty video id.
     */
    data class ManagerState(
        val currentVideoId: String = "",
        val videoDownloadingState: VideoDownloadingState = VideoDownloadingState.AwaitingInitialization
    )
}
