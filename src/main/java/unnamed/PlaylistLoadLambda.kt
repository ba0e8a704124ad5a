/*
 * Runs a suspend call on each of the initializer's sources, resolves availability for the video,
 * playlist and pepper, and stores the result in the initializer's state flow.
 */
package unnamed

class PlaylistLoadLambda(
    private val initializer: PlayerInitializer,
    private val videoId: String,
    private val playlistId: String,
    private val pepper: String,
) {
    suspend operator fun invoke() {
        initializer.sources.forEachSuspend(SuspendCallLambda(2, null))
        val resolved: ResourceState =
            initializer.resolveAvailability(videoId, playlistId, pepper)
                as ResourceState
        val flow = initializer.stateFlow
        while (true) {
            val prev = flow.value
            if (flow.compareAndSet(prev, resolved)) break
        }
    }
}
