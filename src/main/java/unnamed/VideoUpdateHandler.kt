/*
 * Records the updated video IDs in the shared set, then saves the progress list on the progress
 * manager's scope using the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoUpdateHandler(
    /**
     * Множество ID видео, которые были обновлены.
     */
    private val updatedVideos: HashSet<String>,
    private val owner: ProgressSync,
) {

    suspend operator fun invoke(list: List<ProgressItem>) {
        updatedVideos.addAll(list.map { it.videoId })

        // The cast throws if progressSource is any other implementation.
        val progressManager = owner.progressSource as ProgressManagerImpl
        // launch returns at once, so invoke finishes before the progresses are saved.
        progressManager.scope.launch(Dispatchers.IO) {
            progressManager.saveProgresses(list)
        }
    }
}
