/*
 * Bridges a loader callback to a suspended coroutine by resuming its continuation once with a
 * result.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.CancellableContinuation
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem

internal class InlineItemsCallback(private val continuation: CancellableContinuation<List<FeedItem>?>) :
    (List<FeedItem>?) -> Unit {
    override fun invoke(feedItems: List<FeedItem>?) {
        // Resuming is skipped once the continuation is cancelled or already resumed; anything but
        // an inline first item resumes with null.
        if (continuation.isActive) {
            continuation.resume((feedItems?.firstOrNull() as? InlineFeedItem)?.innerFeedItems) {}
        }
    }
}
