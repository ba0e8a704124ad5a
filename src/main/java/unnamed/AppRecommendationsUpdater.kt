package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Refreshes the TV recommendations through the sync the daily worker also uses, when one is bound. */
class AppRecommendationsUpdater(
    override val scope: CoroutineScope,
    private val sync: RecomsUpdateWorkerInit?,
) : RecommendationsUpdater {
    @Volatile
    override var refreshJob: Job? = null

    override suspend fun refresh() {
        sync?.syncRecommendations()
    }
}
