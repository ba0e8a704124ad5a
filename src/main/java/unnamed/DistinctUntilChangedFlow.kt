/*
 * Forwards each Unit emission upstream only when the state's param value differs from the video id
 * of the player's current media item.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class DistinctUntilChangedFlow(
    private val upstream: FlowCollector<Unit>,
    private val state: PlayerHolderState,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val equal = state.param?.value == state.player.delegate.currentMediaItem?.let { PlayOptionsUtils.getVideoId(it) }
        if (!equal) {
            upstream.emit(value)
        }
    }
}
