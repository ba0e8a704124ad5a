/*
 * For one pair of contents and params, finds the content whose downloadId equals the description
 * id and emits its states, each paired with params. If nothing matches, it emits one null state
 * with the params.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

private class LatestDownloadStateTransform : suspend (
    FlowCollector<Pair<PlayerDownloadContent.State?, DownloadVideoControllerParams?>>,
    Pair<List<PlayerDownloadContent>, DownloadVideoControllerParams?>
) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<PlayerDownloadContent.State?, DownloadVideoControllerParams?>>,
        contentsWithParams: Pair<List<PlayerDownloadContent>, DownloadVideoControllerParams?>
    ) {
        val (contents, params) = contentsWithParams

        // emitAll keeps emitting states from the matched content until that state flow ends.
        collector.emitAll(
            contents
                .firstOrNull { it.downloadId == params?.description?.id }
                ?.getStateOfDownloadAsFlow()
                ?.let { source -> StateWithParamsFlow(source, contentsWithParams) }
                ?: flowOf(null to params)
        )
    }
}
