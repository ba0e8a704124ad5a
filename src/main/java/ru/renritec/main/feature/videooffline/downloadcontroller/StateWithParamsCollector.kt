/*
 * Collector that forwards each download state to the wrapped collector, paired with the params
 * held as the second element of the stored pair.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

private class StateWithParamsCollector(
    private val collector: FlowCollector<Pair<PlayerDownloadContent.State?, DownloadVideoControllerParams?>>,
    private val combiner: Pair<List<PlayerDownloadContent>, DownloadVideoControllerParams?>,
) : FlowCollector<PlayerDownloadContent.State> {
    override suspend fun emit(value: PlayerDownloadContent.State) {
        // The content list in the first element of the pair is ignored here.
        collector.emit(value to combiner.second)
    }
}
