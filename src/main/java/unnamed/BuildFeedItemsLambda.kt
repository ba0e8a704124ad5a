/*
 * Turns one loaded resource page into feed items and then asks the owner for the next page. It
 * records the response and status code on the owner and builds one ResourceCardFeedItem per
 * result, first trimming each result's schedule to entries not yet ended. The new items are
 * appended to the owner's list, the offset moves past this page, and loadPage continues with the
 * same onFinish.
 */
package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

class BuildFeedItemsLambda(
    private val owner: FeedPager,
    private val response: RtResourceResponse,
    private val page: Int,
    private val onFinish: OneArgFunction
) {

    suspend operator fun invoke() {
        owner.statusCode = response.code
        owner.response = response
        val results = response.results
        val itemContext = owner.getItemContext()
        val now = System.currentTimeMillis()
        // With no item context no cards are built, but the offset still advances and the next page
        // is still requested.
        val items = if (itemContext == null) {
            emptyList()
        } else {
            results?.map { resourceResult ->
                val schedule = resourceResult.schedule
                // A stop value that DateUtils cannot parse counts as 0 and is dropped. For
                // example, a past stop of 1000 against now of 5000 is removed.
                if (!schedule.isNullOrEmpty()) {
                    // Drop schedule entries that have already ended
                    resourceResult.schedule = schedule.filterIndexed { _, item ->
                        (DateUtils.parseMillis(item.stop) ?: 0L) >= now
                    }
                }
                // A positive innerProduct wins. Otherwise the feed source's relatedProduct is
                // used, or 0 if that is null: innerProduct 0 with relatedProduct 7 gives 7.
                val innerProduct =
                    if (resourceResult.innerProduct > 0) resourceResult.innerProduct else owner.feedSource.relatedProduct ?: 0
                ResourceCardFeedItem(
                    resourceResult,
                    owner.feedSource,
                    itemContext,
                    owner,
                    innerProduct,
                )
            }
        }
        // A null results list maps to null, so orEmpty appends nothing.
        owner.items.addAll(items.orEmpty())
        owner.offset = page + 1
        owner.pageCount = 0
        owner.loadPage(owner.offset, onFinish, false)
    }

}
