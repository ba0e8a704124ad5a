/*
 * Loads inline units for one inline feed item. It finds the tab loader with the item's id and
 * suspends until that loader's callback delivers the units. It appends them to the matching loaded
 * result, then passes the list to onFinish on the main dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class InlineFeedItemLoader(
    private val feedTabLoader: FeedTabLoader,
    private val inlineFeedItem: FeedItem.InlineFeedItem,
    private val onFinish: (List<Any?>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        xlf.M(feedTabLoader.loadingJob)
        xlf.M(feedTabLoader.refreshJob)
        val feedItem = inlineFeedItem
        // When no tab loader has the item's id, the method returns here and onFinish is never
        // called.
        val tabLoader = feedTabLoader.tabLoaders.firstOrNull { it.id == feedItem.id } ?: return
        val inlineUnits = suspendCancellableCoroutine<List<Any?>?> { continuation ->
            tabLoader.loadInlineUnits(InlineUnitsCallback(continuation))
        }
        // attach the loaded units to the matching inline item
        if (!inlineUnits.isNullOrEmpty()) {
            val loadedItem = feedTabLoader.loadedResults.firstOrNull { it.id == tabLoader.id }
            (loadedItem as? FeedItem.InlineFeedItem)?.inlineUnits?.addAll(inlineUnits)
        }
        // onFinish runs even when the list is null or empty.
        withContext(Dispatchers.Main) {
            onFinish(inlineUnits)
        }
    }
}
