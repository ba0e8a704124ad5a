/*
 * Ignores the content of each FilterState it receives and emits the player clock's current
 * position to source instead.
 */
package unnamed

internal class LatencyAwareCollector(val source: FlowCollector2<Long>, val timeSource: PlaybackSegmentViewModel) : FlowCollector2<FilterState>  {
    override suspend fun emit(value: FilterState) {
        val position = timeSource.player.clock.currentPosition()
        source.emit(position)
    }
}
