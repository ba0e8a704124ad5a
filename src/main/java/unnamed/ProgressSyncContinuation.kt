/*
 * Copies each reported video position into the VideosProgress table after looking up the video's
 * duration on mainDispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

private suspend fun DelayAction.ProgressSyncContinuation() {
    val map = reporter.fetchIfEnabled()?.entries ?: return

    for ((key, value) in map) {
        // A null key, a null value or a position of 0 or less returns from the whole sync, so the
        // remaining entries are skipped.
        val videoId = key ?: return
        val safeValue = value ?: return
        if (safeValue <= 0L) return

        val fetchedDuration = withContext(mainDispatcher) {
            VideoPositionLookup(this@ProgressSyncContinuation, videoId)()
        }

        // Duration falls back to the stored progress and then to 0.
        val durationSec = fetchedDuration ?: progressStore.getProgress(videoId)?.durationSec ?: 0L
        TimeProvider.now()
        // Failures while storing the progress are ignored.
        try {
            val queries = progressStore.queries
            val currentTimeSec = TimeProvider.now()
            val driver = queries.driver
            (driver as w50).b(
                -1984857290,
                "INSERT OR REPLACE INTO VideosProgress(videoId, positionSec, durationSec, currentTimeSec)\nVALUES (?, ?, ?, ?)",
                ProgressInsertBinder(videoId, queries, safeValue, durationSec, currentTimeSec),
            )
            // The query id passed here matches the one used for the insert above.
            queries.notifyQueries(-1984857290, QueryNotifier(9))
        } catch (_: Throwable) {
        }
    }
}
