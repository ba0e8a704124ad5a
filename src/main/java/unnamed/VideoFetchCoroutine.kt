/*
 * Refreshes stored progress for one video through the cache's repository.
 */
package unnamed

suspend fun VideoFetchCoroutine(owner: VideoProgressCache, videoId: String) =
    (owner.repository as ProgressManager).refreshProgress(videoId)
