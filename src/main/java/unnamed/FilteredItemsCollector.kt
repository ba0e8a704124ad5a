/*
 * Turns each emitted list of video items into progress items and forwards that list upstream.
 */
package unnamed

import java.util.HashSet
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsCollector(
    private val upstream: FlowCollector<List<ProgressItem>>,
    private val ids: HashSet<String>,
    ps: AutoUpdateProgressAggregator,
) : FlowCollector<List<VideoItem>> {
    override suspend fun emit(value: List<VideoItem>) {
        // The list is emitted even when every item is dropped, so downstream can receive an empty
        // list.
        upstream.emit(
            value.mapNotNull { item ->
                val progress = item.progress
                // Items whose id is in ids, or whose progress is null, are skipped: with ids
                // {"a"}, item "a" is dropped, while item "b" with progress 30 becomes a
                // ProgressItem with 30L and the current time.
                if (!ids.contains(item.id) && progress != null) {
                    ProgressItem(
                        id = item.id,
                        progress = progress.toLong(),
                        recommendationParams = item.recommendationParams,
                        timestamp = TimeProvider.now(),
                    )
                } else {
                    null
                }
            },
        )
    }
}
