package ru.ralratix.feed.presentation.impl.store

import connection.ConnectionEvent

class ConnectionEventHandler(
    private val store: BaseFeedStore<out FeedAction, out FeedListState, *>
) {
    /**
     * Lost is ignored. Any other event retries the next page only while a failed or cancelled
     * request is pending.
     */
    suspend operator fun invoke(event: ConnectionEvent) {
        when (event) {
            is ConnectionEvent.Lost -> {
            }
            else -> {
                // При любом другом событии: если ранее был сбой — пробуем подгрузить следующую страницу.

                if (store.hasPendingError) {
                    store.loadNextPage()
                }
            }
        }
    }
}
