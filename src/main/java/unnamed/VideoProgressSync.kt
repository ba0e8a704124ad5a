/*
 * Pushes a progress update to each item whose contentId matches the given progress. It first emits
 * state 2 for that content. It then holds the owner's mutex while filtering the items and applying
 * each one's computed fraction on the main thread.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoProgressSync(
    private val owner: ProgressManager,
    private val videoProgress: ProgressItem
) {

    suspend fun run() {
        val mutex = owner.mutex

        owner.emitState(videoProgress.contentId, 2)

        // The lock is held until every matching item has been updated.
        mutex.lock()
        try {
            val matched = owner.items.filter { item ->
                val identifier = item as VideoItemViewHolder
                (identifier.contentId ?: "") == videoProgress.contentId
            }

            matched.forEach { item ->
                val progressValue = owner.computeFraction(item, videoProgress)

                withContext(Dispatchers.Main) {
                    item.applyProgress(progressValue)
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
