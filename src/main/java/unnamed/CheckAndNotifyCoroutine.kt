/*
 * Sends a ShowRecommendations event with the items the owner's store already holds, or loads more
 * first when the store is empty.
 */
package unnamed

import kotlinx.coroutines.flow.update
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.fragment.search.start.SearchViewModel

internal class CheckAndNotifyCoroutine(
    private val owner: SearchViewModel3,
) {
    /**
     * The casts to List<FeedItem> are unchecked: the elements are not verified at runtime, and a
     * wrong type only fails later where an item is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        val store = owner.uiState
        if (store.awaitItems().isNotEmpty()) {
            owner.events.send(SearchViewModel.SearchEvent.ShowRecommendations(owner.uiState.awaitItems() as List<FeedItem>))
        } else {
            val currentStore = owner.uiState
            // With nothing cached, it loads with false, and the callback resets isMoreLoading
            // before sending the freshly loaded list.
            currentStore.loadMore(false) { newList ->
                owner.viewState.update { it.copy(isMoreLoading = false) }
                owner.events.send(SearchViewModel.SearchEvent.ShowRecommendations(newList as List<FeedItem>))
            }
        }
    }
}
