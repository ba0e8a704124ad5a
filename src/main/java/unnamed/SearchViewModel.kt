/*
 * Keeps search and pagination state as one ListHolder in a state flow, exposed read-only as state.
 * Loads are launched in a scope built from a supervisor job and the immediate main dispatcher.
 * Each state change rereads the current value, builds a copy and loops until flow.m returns true
 * for that pair. search decides whether to select the text locally, refresh or fetch. updateQuery
 * rewrites the query's title, text and index.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchViewModel(
    val pendingItems: List<Any?>,
    val source: ResourceProvider,
    val cache: PlaylistInfoRepository,
    settings: SearchSettings
) {
    /**
     * Holds every launched load; search cancels its children before starting a new lookup.
     */
    val scope: CoroutineScopeHolder
    val stateFlow: MutableStateFlow<Any?>
    val state: StateFlow<Any?>

    init {
        val job = CoroutineLauncher.supervisorJob()
        val defaults = DefaultValues.defaultOptions
        val mainDispatcher = Dispatchers.Main
        val context = ComposeUtils2.foldContext(job, mainDispatcher.immediate)
        val newScope = CoroutineScopeFactory.create(context)
        scope = newScope

        // Every method below casts the flow value back to ListHolder, so the state must always
        // hold that type.
        val initialState = ListHolder(null, 511)
        val created = MutableStateFlow<Any?>(initialState)
        val mutableState = created
        stateFlow = mutableState

        state = mutableState.asStateFlow()
    }

    suspend fun fetchResult(video: PlaylistVideo): Any? {
        // Ignores the video and returns a new MutableStateFlow holding 0.0f.
        return MutableStateFlow(0.0f)
    }

    fun loadNextPage() {
        val value = stateFlow.value as ListHolder
        // Loads a page only when the state is active and not loading, retrying or in error, and
        // the cache reports a next page; otherwise it does nothing.
        if (value.isActive && !value.isLoading && !value.isRetrying && !value.isError) {
            val pages = cache.cache
            if (pages != null && pages.hasNext()) {
                val flow = stateFlow
                // Sets isLoading before launching, so a repeated call fails the check above and
                // returns early.
                while (true) {
                    val current = flow.value
                    if (flow.m(current, (current as ListHolder).copy(isLoading = true))) {
                        break
                    }
                }
                val defaults = DefaultValues.defaultOptions
                // Runs the pagination loader on Dispatchers.IO inside this scope.
                CoroutineLauncher.launch(scope, Dispatchers.IO, null, PlaylistPaginationLoader(this, null), 2)
            }
        }
    }

    fun refreshSearch() {
        val listHolder = stateFlow.value as ListHolder
        val searchQuery = listHolder.query
        val user = searchQuery.user
        val text = searchQuery.text
        val index = searchQuery.index
        // In searching mode with a user, fetches that user's results again for the stored text and
        // index. In the error state it reruns search with the stored text instead.
        if (listHolder.isSearching && user != null) {
            CoroutineLauncher.launch(scope, null, null, FetchUserLambda(this, user, text, index, null), 3)
        } else if (listHolder.isError) {
            search(text)
        }
    }

    fun search(text: String?) {
        // Checks run in order: immediate and searching modes only update the query, and searching
        // also refreshes. An inactive state, or retrying with the same text, is ignored. Text
        // found in items is selected without a fetch. A fetch runs only when the cache has a next
        // page.
        val value = stateFlow.value as ListHolder
        if (value.isImmediate) {
            updateQuery(text)
            return
        }
        if (value.isSearching) {
            updateQuery(text)
            refreshSearch()
            return
        }
        if (!value.isActive) {
            return
        }
        if (value.isRetrying && value.query.text == text) {
            return
        }
        if (PathAttributes.contains(value.items, text)) {
            updateQuery(text)
            return
        }
        val pages = cache.cache
        if (pages == null || !pages.hasNext()) {
            return
        }
        val context = scope.coroutineContext
        // Cancels running children so earlier lookups stop before this one starts.
        CoroutineLauncher.cancelChildren(context)
        while (true) {
            val flow = stateFlow
            val current = flow.value
            val listHolder = current as ListHolder
            // Sets retrying, clears the error flag and stores the new text in a single copy.
            if (flow.m(current, listHolder.copy(isRetrying = true, isError = false, query = listHolder.query.copy(text = text)))) {
                break
            }
        }
        CoroutineLauncher.launch(scope, null, null, LoadVideoInfoLambda(this, text, null), 3)
    }

    fun updateQuery(text: String?) {
        while (true) {
            val flow = stateFlow
            val value = flow.value
            val listHolder = value as ListHolder
            val query = listHolder.query
            val resolvedTitle: String?
            val items = listHolder.items
            val user = query.user
            // When the user reports item titles, the title comes from the first item whose key
            // equals text, or null if none matches; otherwise the stored title is kept.
            if (user != null && user.hasItemTitles()) {
                val iterator = items.iterator()
                var found: Any? = null
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if ((item as SearchItem).key() == text) {
                        found = item
                        break
                    }
                }
                val item = found as SearchItem?
                resolvedTitle = item?.title()
            } else {
                resolvedTitle = listHolder.query.title
            }
            var targetIndex: Int? = null
            if (text != null) {
                // The stored index is the indexOfOrNull result plus one, so 0 becomes 1; a null
                // text or null result leaves it null.
                val index = PathAttributes.indexOfOrNull(items, text)
                if (index != null) {
                    targetIndex = index + 1
                }
            }
            val copy = listHolder.copy(query = query.copy(title = resolvedTitle, text = text, index = targetIndex))
            if (flow.m(value, copy)) {
                return
            }
        }
    }
}
