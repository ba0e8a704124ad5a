/*
 * Retries one feed item by passing it to the store's interactor when invoked.
 */
package ru.ralratix.feed.presentation.impl.store

import feeditem.FeedItem2

class ItemRetryAction(
    private val store: BaseFeedStore<out FeedAction, out FeedListState, *>,
    private val item: FeedItem2
) {
    suspend operator fun invoke() {
        store.interactor.retry(item)
    }
}
