/*
 * Flow that turns a flow of download states into state and params pairs, using the params from the
 * pair given at construction.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

internal class StateWithParamsFlow(
    private val source: Flow<PlayerDownloadContent.State>,
    private val combiner: Pair<List<PlayerDownloadContent>, DownloadVideoControllerParams?>,
) : Flow<Pair<PlayerDownloadContent.State?, DownloadVideoControllerParams?>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<PlayerDownloadContent.State?, DownloadVideoControllerParams?>>
    ) {
        // Each collect call collects source again, and every state gets the same captured params
        // even if the controller's params change later.
        source.collect {
            collector.emit(it to combiner.second)
        }
    }
}
