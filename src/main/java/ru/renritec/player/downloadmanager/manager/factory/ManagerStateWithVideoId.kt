/*
 * Builds a ManagerState from a video id fixed at construction and each downloading state passed
 * in; RequestStateFlatMapper creates one for each request.
 */
package ru.renritec.player.downloadmanager.manager.factory

import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.ManagerState
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.VideoDownloadingState

internal class ManagerStateWithVideoId(private val videoId: String) {

    suspend operator fun invoke(
        state: VideoDownloadingState
    ): ManagerState {
        return ManagerState(currentVideoId = videoId, videoDownloadingState = state)
    }
}
