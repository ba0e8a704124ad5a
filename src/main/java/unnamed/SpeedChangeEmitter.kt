/*
 * Emits a SpeedChangedEvent carrying the player's current playback speed to the ads tracker.
 */
package unnamed

class SpeedChangeEmitter(
    private val tracker: PlayerAdsTracker,
    private val player: PlaybackSession
) {
    suspend fun run() {
        tracker.emitEvent(SpeedChangedEvent(player.playbackParameters().speed))
    }
}
