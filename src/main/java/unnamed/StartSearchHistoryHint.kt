// The TV start search screen's search-history check (written from its caller, the start SearchFragment, which asks hasItems() to show the clear-history hint).
package unnamed

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.app.ui.fragment.search.start.SearchViewState

/**
 * Reads the screen's [viewState]: the history has items while the autocomplete list shown comes
 * from the history and is not empty.
 */
class StartSearchHistoryHint(private val viewState: StateFlow<SearchViewState>) {

    fun hasItems(): Boolean {
        val state = viewState.value
        return state.isAutocompleteFromHistory && state.autocompleteResults.isNotEmpty()
    }
}
