/*
 * One callback class serves two handlers, chosen by caseId. Case 0 receives a voice query string
 * and opens search results for it with the VOICE source, but only if the fragment is still added.
 * Every other caseId receives an autocomplete key and clears any running suggestion lookup and its
 * state. For a non-blank query it then runs a search task, loads suggestions, stores the query and
 * opens results. Both branches return Unit.
 */
package unnamed;
import android.widget.TextView;
import kotlinx.coroutines.Job;

import kotlin.Unit;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.app.ui.fragment.search.start.SearchSource;

public final class SearchFragmentCallback implements OneArgFunction, ItemClickCallback {
    public final byte caseId;
    public final SearchFragment fragment;

    public SearchFragmentCallback(SearchFragment searchFragment, byte caseId) {
        this.caseId = caseId;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte caseId = this.caseId;
        Unit unit = Unit.INSTANCE;
        SearchFragment fragment = this.fragment;
        switch (caseId) {
            case 0:
                String query = (String) obj;
                SearchFragment.Companion companion = SearchFragment.Companion;
                // A voice result that arrives while the fragment is not added is ignored.
                if (!fragment.isAdded()) {
                    return unit;
                }
                TextView rtSearchField = fragment.getBinding().query;
                // Posting with zero delay runs the search on a later turn of the UI thread's
                // message loop rather than inside this callback. Any exception the search throws
                // is swallowed.
                rtSearchField.postDelayed(() -> {
                    // moved from unnamed/SwipeDismissTask.java (left out), case 15
                    try {
                        fragment.getViewModel().openSearchResults(query, SearchSource.VOICE);
                    } catch (Exception ignored) {
                    }
                }, 0L);
                return unit;
            default:
                // Reached for every caseId other than 0, so obj must then be a
                // SearchAutocompleteKey.
                SearchAutocompleteKey autocompleteKey = (SearchAutocompleteKey) obj;
                SearchFragment.Companion companion2 = SearchFragment.Companion;
                SearchViewModel3 viewModel = fragment.getViewModel();
                String queryText = autocompleteKey.query;
                SearchSource source = SearchSource.RECENT_HISTORY;
                SearchSuggestionsViewModel suggestionsViewModel = viewModel.suggestions;
                // Cancelling the running lookup stops a late result from replacing the Initial
                // state that is set next.
                Job activeJob = suggestionsViewModel.getSuggestionsJob();
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                Object emptyState = SearchUiState.Initial.INSTANCE;
                MutableStateFlow mutableState = suggestionsViewModel.getSuggestionsState();
                mutableState.setValue(emptyState);
                // A blank query only clears the suggestions and opens nothing.
                boolean blank = StringUtils.isBlank(queryText);
                if (!blank) {
                    // RECENT_HISTORY is the reported source unless the view model is loading more,
                    // in which case SUGGESTION is reported.
                    SearchSource searchSource = viewModel.isLoadingMore ? SearchSource.SUGGESTION : source;
                    SearchEventTask searchEventTask = new SearchEventTask(viewModel, queryText, (byte) 3);
                    viewModel.launchTask(searchEventTask);
                    viewModel.loadSuggestions(queryText);
                    // The query is stored before the results are opened.
                    viewModel.query = queryText;
                    viewModel.openSearchResults(queryText, searchSource);
                }

                return unit;
        }

    }
}
