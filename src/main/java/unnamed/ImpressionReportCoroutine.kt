/*
 * Reports which search results were shown. The first ten feed items from the search-result source
 * become numbered impressions, are encoded as JSON, and are sent as a VideoShowEvent together with
 * the current query.
 */
package unnamed

import kotlinx.serialization.encodeToString
import ru.renritec.app.R
import ru.renritec.app.manager.analytics.search.SearchResultImpression
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.utils.jsonFormatter

public class ImpressionReportCoroutine(
    private val data: List<FeedItem>,
    private val controller: SearchViewModel2,
) {
    suspend operator fun invoke() {
        val impressions = data
            .filter { it.feedSource?.name == controller.resources.getString(R.string.search_result_source) }
            .take(10)
            .mapIndexedNotNull { i, item ->
                val videoResourceItem = item as? ResourceFeedItem
                // Positions are counted before non-resource items are dropped, so an item at index
                // 2 gets position 3 even if index 1 was dropped.
                val impression = if (videoResourceItem != null) {
                    val impressionId = videoResourceItem.getResource().id
                    // A missing content type is sent as an empty string.
                    val searchType = videoResourceItem.getResource()
                        .searchResultContentType ?: ""
                    SearchResultImpression(i + 1, impressionId, searchType)
                } else {
                    null
                }
                impression
            }

        val impressionsHooked = controller.eventDispatcher
        val query = controller.query

        val json = jsonFormatter.encodeToString(impressions)
        val event = VideoShowEvent(
            query,
            """
    { "impressions": $json }
""",
        )
        impressionsHooked.trackEvent(event)
    }
}
