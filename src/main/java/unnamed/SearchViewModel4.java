/*
 * Keeps the search screen state in a MutableStateFlow and reloads items through coroutines
 * launched in the view model scope. The constructor starts one coroutine and subscribes to the
 * source's search flow through a collector; both are tied to the view model's lifetime. Each
 * loadItems call cancels the previously stored load before launching a new one, so only the latest
 * job is tracked. It can also reset the sort in the state first.
 */
package unnamed;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModel;

public final class SearchViewModel4 extends ViewModel {

    public final SearchSource source;
    public final SearchStore store;
    public Job loadJob;

    /**
     * The initial state holds an empty item list and the default sort, so a refresh before any
     * load passes an empty list.
     */
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(
            new SearchUiState(
                    new SearchRequest(
                            false,
                            SearchMode.ALL,
                            true,
                            true,
                            true
                    ),
                    false,
                    "",
                    new FieldState(3),
                    false,
                    SearchConstants.defaultSort,
                    EmptyList.INSTANCE
            )
    );

    public SearchViewModel4(SearchSource source) {
        SearchStore store = new SearchStore();

        this.source = source;
        this.store = store;

        CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(this),
                null,
                null,
                new StateUpdater2(this, null),
                3
        );

        FlowKt.launchIn(FlowKt.onEach(ResultKt.toStateFlow(source.searchFlow), new ListUpdateCollector(this, null)), ViewModelScopes.getViewModelScope(this));
    }

    /**
     * Reloads with the items already in the current state and always resets the sort first.
     */
    public static void refresh(SearchViewModel4 searchViewModel) {
        searchViewModel.loadItems(((SearchUiState) searchViewModel.uiState.getValue()).items, true);
    }

    public final void loadItems(List list, boolean resetSort) {
        // The earlier job is asked to stop before a new one starts; loadJob is then overwritten
        // further down.
        Job activeJob = loadJob;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        if (resetSort) {
            Object invoke;
            MutableStateFlow mutableStateA;
            // This is a compare-and-set retry loop. If another writer changes the state between
            // the read and the write, the copy is rebuilt from the fresh value, so that concurrent
            // change is not lost. The replacement carries the default sort.
            do {
                mutableStateA = uiState;
                invoke = mutableStateA.getValue();
            } while (!mutableStateA.compareAndSet(
                    invoke,
                    SearchUiState.copy$default(
                            (SearchUiState) invoke,
                            (SearchRequest) null,
                            false,
                            (String) null,
                            false,
                            SearchConstants.defaultSort,
                            (List) null,
                            95
                    )
            ));
        }
        // The job is stored so that the next loadItems call can cancel it.
        loadJob = CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(this),
                null,
                null,
                new LoadItemsTask(this, list, null),
                3
        );
    }
}
