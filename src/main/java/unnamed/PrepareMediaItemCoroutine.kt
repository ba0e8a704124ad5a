/*
 * Hands mediaItem to the ads playback controller's onVideoChanged as one suspending call.
 */
package unnamed

internal class PrepareMediaItemCoroutine(
    private val controller: AdsPlaybackController,
    private val mediaItem: PlayerMediaItem,
) {
    suspend fun run() {
        controller.onVideoChanged(
            item = mediaItem,
        )
    }
}
