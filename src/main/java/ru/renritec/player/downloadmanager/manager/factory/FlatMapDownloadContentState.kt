/*
 * Turns a list of download contents into the state stream for the video the manager currently
 * requests, and emits it into the given collector until that stream ends.
 */
package ru.renritec.player.downloadmanager.manager.factory

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.VideoDownloadingState
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

internal class FlatMapDownloadContentState(private val manager: RenritecVideoDownloadManager) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun invoke(
        collector: FlowCollector<VideoDownloadingState>,
        contents: List<PlayerDownloadContent>
    ) {
        // The current request's videoId is read once, at call time, to find the match; repeated
        // equal states are dropped before mapping, and with no match, including an empty list, a
        // single defaultState is emitted.
        collector.emitAll(
            contents.firstOrNull { it.downloadId == manager.downloadRequestFlow.value?.videoId }
                ?.stateAsFlow()
                ?.distinctUntilChanged()
                ?.mapLatest { ContentStateMapper().invoke(it) }
                ?: flowOf(manager.defaultState())
        )
    }
}
