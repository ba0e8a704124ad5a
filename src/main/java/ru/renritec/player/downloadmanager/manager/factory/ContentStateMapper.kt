/*
 * Reduces a download content's state flags to one VideoDownloadingState by checking the flags in a
 * fixed priority order.
 */
package ru.renritec.player.downloadmanager.manager.factory

import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.VideoDownloadingState
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

internal class ContentStateMapper {
    suspend operator fun invoke(state: PlayerDownloadContent.State): VideoDownloadingState {
        return when {
            // Downloading is checked first, so it wins over any other flag; queued and paused both
            // wait; with no flag set the result is AvailableToDownload.
            state.isDownloading -> VideoDownloadingState.Downloading
            state.isQueued || state.isPaused -> VideoDownloadingState.AwaitingToStartDownload
            state.isCompleted -> VideoDownloadingState.Downloaded
            state.isFailed -> VideoDownloadingState.Failed
            else -> VideoDownloadingState.AvailableToDownload
        }
    }
}
