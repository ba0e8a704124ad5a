/*
 * Calls adjustBitrate every 200 ms, after a first 200 ms wait, until the coroutine is cancelled.
 */
package unnamed

internal class ChunkPollingCoroutine(
    private val chunkController: BandwidthEstimator,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(200)
        while (true) {
            chunkController.adjustBitrate()
            kotlinx.coroutines.delay(200)
        }
    }
}
