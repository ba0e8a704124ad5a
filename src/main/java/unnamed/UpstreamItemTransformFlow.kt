/*
 * Ignores the emitted state and, for each emission, emits a snapshot of the bound track binding.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Преобразует каждое значение в ItemTransformInput для привязанного элемента.
class UpstreamItemTransformFlow(
    private val upstream: FlowCollector<ItemTransformInput>,
    private val state: RunnerState,
    private val item: TrackBinding,
) : FlowCollector<IState> {
    override suspend fun emit(value: IState) {
        upstream.emit(
            ItemTransformInput(
                player = item.player ?: state.fallback,
                item = item,
                index = state.items.indexOf(item),
                playerState = item.playerState.state.value,
            )
        )
    }
}
