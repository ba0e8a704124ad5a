/*
 * Reports recommendation cards that became visible since the last report, and only once scrolling
 * has stopped. Each visible index above activeIndex is mapped to a card, and activeIndex then
 * moves to the highest such index. The cards go out in batches of ten through ChunkSendAction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.analytics.core.ContentType
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics.RecommendationCard

class RecommendationsContinuation(
    private val isScrolling: Boolean,
    private val firstVisibleIndex: Int?,
    private val lastVisibleIndex: Int?,
    private val viewModel: IndexedStateHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing first or last index means nothing is visible to report.
        if (isScrolling || firstVisibleIndex == null || lastVisibleIndex == null) {
            return
        }

        // Only indices past the last reported one are reported again.
        val visibleIndices = (firstVisibleIndex..lastVisibleIndex)
            .filter { it > viewModel.activeIndex.get() }

        // For example, with activeIndex 3 and indices 2..6 visible, indices 4, 5 and 6 are kept
        // and activeIndex becomes 6. With no new index, activeIndex stays as it was.
        visibleIndices.lastOrNull()?.let {
            viewModel.activeIndex.set(it)
        }

        // activeIndex has already advanced, so an index without an item at this moment still
        // counts as reported. getOrNull drops it instead of throwing.
        val cards = visibleIndices.mapNotNull { index ->
            viewModel.stateFlow
                .value
                .getOrNull(index)
                ?.let {
                    // Every element of the list is expected to be a RecommendationItem; any other
                    // type throws ClassCastException. The card position is one-based, so index 4
                    // is sent as 5.
                    val item = it as RecommendationItem
                    RecommendationCard(
                        index + 1,
                        item.id,
                        ContentType.resolve(
                            item.typeFlag,
                            item.subtypeFlag,
                            item.typeKey,
                            item.subtypeKey,
                        ).paramValue,
                    )
                }
        }

        // For example, 23 cards are sent as batches of 10, 10 and 3.
        ScopeFactory.runForEach(
            cards.chunked(10),
            ChunkSendAction(viewModel, null),
        )
    }

}
