/*
 * For each incoming filter state, ignores its value and forwards the holder player's current
 * buffered position upstream.
 */
package unnamed

class PositionReporter<T>(
    val upstream: FlowCollector2<Long>,
    val holder: ListState,
) : FlowCollector2<FilterState<T>> {
    override suspend fun fetch(value: FilterState<T>) {
        val player = holder.controller.player
        val position = player.bufferedPosition

        upstream.fetch(position)
    }
}
