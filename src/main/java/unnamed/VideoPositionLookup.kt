/*
 * Looks up a video in the progress manager's items while holding its mutex.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class VideoPositionLookup(
    private val progressManager: ProgressManager,
    private val videoId: String,
) {
    suspend fun lookup(): Long? {
        return progressManager.mutex.withLock {
            // Returns the first match's videoDuration as Long, with a null duration giving 0. A
            // null contentId never matches a non-empty videoId. The result is null when no item
            // matches.
            progressManager.items.firstOrNull { item ->
                val itemId = item.contentId ?: ""
                itemId == videoId
            }?.let { (it.videoDuration ?: 0).toLong() }
        }
    }
}
