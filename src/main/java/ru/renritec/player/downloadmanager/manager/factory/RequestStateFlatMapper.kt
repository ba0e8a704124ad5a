/*
 * Picks the state stream for one pair of membership flag and request and emits it, tagging each
 * state with the request's video id. Cases are checked in order: an empty id, then a set flag,
 * then failed pre-checks, and last the manager's content state flow.
 */
package ru.renritec.player.downloadmanager.manager.factory

import downloadrequest.DownloadRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.ManagerState
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.VideoDownloadingState

internal class RequestStateFlatMapper(private val manager: RenritecVideoDownloadManager) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun invoke(
        collector: FlowCollector<ManagerState>,
        value: Pair<Boolean, DownloadRequest?>
    ) {
        val downloadRequest = value.second
        val videoId = downloadRequest?.videoId.orEmpty()
        val config = downloadRequest?.config
        // Without a config the pre-check yields AwaitingInitialization, so a request that has an
        // id but no config never reaches the content state flow.
        val preCheckResult = if (config != null) {
            // Offline is allowed only when the author flag is true and isRtb holds; a null author
            // fails the check.
            val isAvailableOffline = config.author?.isAllowedOffline == true && config.isRtb
            // Videos of six hours or longer can't be downloaded
            val isTooLongToDownload = config.duration?.let { it >= 6 * 60 * 60 } ?: false
            when {
                !isAvailableOffline -> VideoDownloadingState.NotAvailableByAuthor
                isTooLongToDownload -> VideoDownloadingState.NotAvailableByDuration
                else -> null
            }
        } else {
            VideoDownloadingState.AwaitingInitialization
        }
        collector.emitAll(
            when {
                videoId.isEmpty() -> flowOf(VideoDownloadingState.AwaitingInitialization)
                // A true flag is checked before the pre-checks, so an id in the set shows
                // PreparingToStartDownload even if its author disallows offline.
                value.first -> flowOf(VideoDownloadingState.PreparingToStartDownload)
                else -> preCheckResult?.let { flowOf(it) } ?: manager.contentStateFlow
            }
                .distinctUntilChanged()
                .mapLatest { state -> ManagerStateWithVideoId(videoId).invoke(state) }
        )
    }
}
