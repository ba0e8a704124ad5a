package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Keeps the TV recommendations up to date; refreshJob is the running refresh, if any. */
interface RecommendationsUpdater {
    var refreshJob: Job?
    val scope: CoroutineScope
    suspend fun refresh()
}
