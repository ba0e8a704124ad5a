/*
 * Saves a played video to the watch-next shelf: it builds a WatchNextItem from the params, stamps
 * it with the current time, and stores it through the repository.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.tv.feature.watchnext.WatchNextItem

/** The update WatchNextRepository.updateWatchNext launches: a played video (not a live stream) goes to the watch-next shelf. */
class WatchNextUpdateLambda(
    private val params: WatchNextUpdateParams,
    private val repository: WatchNextRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For a live stream this returns at once, so no item is saved.
        if (params.isLive) return
        val item = WatchNextItem(
            id = params.videoId,
            title = params.title,
            description = params.description,
            imageUrl = params.thumbnailUrl,
            positionMs = params.positionMs,
            durationMs = params.durationMs,
            lastEngagementTimeUtcMillis = System.currentTimeMillis(),
        )
        // The needsSync flag is not read before the save.
        repository.saveItem(item)
    }
}
