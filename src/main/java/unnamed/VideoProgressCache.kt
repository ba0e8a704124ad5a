package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoProgressCache(private val repository: SuspendAction) {
    private val positions = HashMap<String, Long>()
    val syncer = ProgressSyncer(repository)

    init {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { loadPositions() }
        (repository as ProgressRepository).progressStore.observe(scope) { loadPositions() }
    }

    fun getPosition(id: String): Long = positions[id] ?: 0L

    suspend fun loadPositions() {
        val database = (repository as ProgressRepository).database
        // A failed query yields no rows, leaving existing positions untouched.
        val rows = runCatching { database.videoProgressQueries.selectAll().executeAsList() }
            .getOrNull() ?: emptyList()
        // Rows are mapped concurrently before the results are published on the main thread
        val progressList = coroutineScope {
            // Seconds to milliseconds: 90 becomes 90000.
            rows.map { row -> async { row.videoId to row.positionSec * 1000L } }.awaitAll()
        }
        // Entries are only added or overwritten here, never removed.
        withContext(Dispatchers.Main) { progressList.forEach { positions[it.first] = it.second } }
    }

    suspend fun loadDuration(id: String) {
        val data = (repository as ProgressRepository).refreshProgress(id)
        val durationMs = normalizeMs((data?.durationSec ?: 0L) * 1000L)
        // The duration overwrites any stored position under the same id.
        withContext(Dispatchers.Main) { positions[id] = durationMs }
    }
}
