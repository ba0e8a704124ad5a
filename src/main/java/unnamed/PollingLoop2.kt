/*
 * Suspends while the player's state reports active, checking once per second, and returns at the
 * first inactive check.
 */
package unnamed

class PollingLoop2(
    private val playbackManager: PlaybackManager
) {
    suspend fun run() {
        while(playbackManager.player.state.isActive()) {
            DelayHelper2.delay(delayInMilliseconds = 1000)
        }
    }
}
