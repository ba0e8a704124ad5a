/*
 * Loads more entries for an inline feed item by suspending on the loader whose source matches it,
 * then passes the result to onFinish on the main thread.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem

suspend fun DefaultTabLoaderExt.loadMoreInlineItems(
    inlineFeedItem: InlineFeedItem,
    onFinish: (List<FeedItem>?) -> Unit,
) {
    loadersJob.joinSafely()
    mainPagesJob.joinSafely()
    val loader = loaders.firstOrNull { it.source == inlineFeedItem.feedSource }
    // With no matching loader, onFinish is never called.
    loader ?: return
    val items = suspendCancellableCoroutine<List<FeedItem>?> { continuation ->
        loader.loadItems(InlineItemsCallback(continuation))
    }
    withContext(Dispatchers.Main) {
        onFinish(items)
    }
}
