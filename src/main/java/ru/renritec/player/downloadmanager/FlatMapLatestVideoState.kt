/*
 * Turns a combined array, with a video id at index 0 and the downloaded list at index 1, into that
 * video's stream of download states.
 */
package ru.renritec.player.downloadmanager

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import ru.renritec.player.downloadmanager.domain.model.DownloadContentWithMetaData
import ru.renritec.player.offline.core.PlayerDownloadContent

/**
 * Внутренний FlowCollector, который уже выбирает State для конкретного видео.
 */
internal class FlatMapLatestVideoState(
    private val flowCollector: FlowCollector<PlayerDownloadContent.State>
) : FlowCollector<Array<Any>> {
    override suspend fun emit(value: Array<Any>) {
        val allDownloaded =
            value[1] as List<DownloadContentWithMetaData>

        val content = allDownloaded.firstOrNull { it.videoId == value[0] as String }
        // A video missing from the list yields a single FAILED state instead of an empty stream.
        val stateFlow = content?.playerDownloadContent?.getStateOfDownloadAsFlow()
            ?: flowOf(PlayerDownloadContent.State.FAILED)

        // Suspends until the chosen state flow completes.
        flowCollector.emitAll(stateFlow)
    }
}
