/*
 * Stores the feed item id as author, then forwards speech debouncer queries to the search
 * presenter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Добавление автора к поиску
 */
private suspend fun CoroutineScope.searchFeedItem(
    searchPresenter: SearchViewModel,
    feedItem: FeedItem,
    host: SearchHost
) {
    searchPresenter.authorId = feedItem.id
    // Without a speech view model, nothing is collected.
    host.speechViewModel()?.let { viewModel ->
        viewModel.debouncer.repository
            .toFlow()
            .collectWithState { currentQuery ->
                searchPresenter.onQueryFlowChanged(currentQuery)
            }
    }
}
