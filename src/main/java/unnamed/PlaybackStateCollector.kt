/*
 * Forwards each emission upstream only while the player is not loading media, has a previous
 * window and has a set duration.
 */
package unnamed

internal class PlaybackStateCollector(
    private val upstream: FlowCollector2,
    private val gate: PlaybackGate,
    private val player: PlayerControls2,
) : FlowCollector2 {

    override suspend fun emit(value: Unit) {
        // -9223372036854775807L marks an unset duration
        if (!player.isLoadingMedia && player.hasPreviousWindow() && player.duration != -9223372036854775807L) {
            upstream.emit(value)
        }
    }
}
