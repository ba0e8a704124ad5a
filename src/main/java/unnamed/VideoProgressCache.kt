/*
 * Keeps an in-memory map from video id to milliseconds, filled from the progress manager on an IO
 * scope at construction and again on every update event. getPosition returns 0 until an id is
 * loaded.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager

class VideoProgressCache(private val repository: VideoProgressManager) {
    internal val positions = HashMap<String, Long>()
    val syncer = ProgressSyncer(repository)

    init {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { loadPositions() }
        repository.videoProgressUpdateEvent.onEach { loadPositions() }.launchIn(scope)
    }

    fun getPosition(id: String): Long = positions[id] ?: 0L

    suspend fun loadPositions() {
        // A failing read counts as no rows, so existing entries stay.
        val rows = runCatching { repository.allVideoProgresses }
            .getOrNull() ?: emptyList()
        // Rows are mapped concurrently before the results are published on the main thread
        val progressList = coroutineScope {
            // Seconds become milliseconds: 42 gives 42000.
            rows.map { row -> async { row.videoId to row.positionSec * 1000L } }.awaitAll()
        }
        // Entries are only added or overwritten here, never removed.
        withContext(Dispatchers.Main) { progressList.forEach { positions[it.first] = it.second } }
    }

    suspend fun loadDuration(id: String) {
        val data = repository.fetchAndGetActualProgressForVideo(id)
        val durationMs = normalizeMs((data?.durationSec ?: 0L) * 1000L)
        // Stores the duration under the same id, so getPosition then returns it.
        withContext(Dispatchers.Main) { positions[id] = durationMs }
    }
}
