/*
 * Returns what progressStore.get yields for the stored videoId.
 */
package unnamed

internal class VideoIdFetchCoroutine(
    private val progressManager: ProgressManager,
    private val videoId: String,
) {
    suspend operator fun invoke() = progressManager.progressStore.get(videoId)
}
