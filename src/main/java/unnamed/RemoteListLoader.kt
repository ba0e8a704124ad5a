/*
 * Loads a paged remote list once and exposes its progress through state. Callers use fetchPages,
 * which suspends, or refresh and launchRefresh, which start loadPages in the loader's own scope.
 * loadPages holds the mutex, walks every page from path, and writes the items, loading, loaded and
 * error fields into state. clear cancels that scope and resets state.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public abstract class RemoteListLoader(
    public val path: String,
    public val api: NetworkCall,
) : ContentEntry {
    /**
     * Serializes loadPages, so overlapping calls never fetch the list twice; a caller that was
     * waiting finds loaded already true and returns at once.
     */
    public val mutex: Mutex = Mutex()
    public val scope: CoroutineScope = CoroutineScope(uo8.i() + Dispatchers.IO)

    public val state: MutableStateFlow<ItemState> = MutableStateFlow<ItemState>(ItemState())
    override val stateFlow: StateFlow<ItemState>
        get() = state.asStateFlow()

    override val state2: ItemState
        get() = state.value

    override suspend fun fetchPages(): Result<Boolean> = loadPages()

    override fun clear() {
        scope.coroutineContext.cancel()
        state.update {
            ItemState()
        }
    }

    override fun refresh() {
        launchRefresh()
    }

    override val isEnded: Boolean
        get() {
            return !state2.loaded
        }

    override fun launchRefresh() {
        scope.launch {
            loadPages()
        }
    }

    /**
     * Follows nextPageUrl from path until a page's hasNext is not exactly true or it has no next
     * URL. For example, pages with hasNext true, true and false give three entries. Any exception
     * from a fetch propagates to the caller.
     */
    public suspend fun loadAllPages(): List<PageInfo> {
        return buildList {
            if (!coroutineContext.isActive) {
                return@buildList
            }
            var currentPageUrl: String = path
            while (true) {
                val page = api.fetchPage(currentPageUrl)
                add(page)
                if (page.hasNext != true) {
                    return@buildList
                }
                currentPageUrl = page.nextPageUrl ?: return@buildList

                // Checking between requests lets cancellation stop the walk once the current page
                // has been added.
                if (!coroutineContext.isActive) {
                    return@buildList
                }
            }
        }
    }

    override fun hasNext(): Boolean {
        return !state2.loaded
    }

    private suspend fun loadPages(): Result<Boolean> {
        mutex.withLock {
            val currentState = state.first()
            if (state.first().loaded) {
                return currentState.toResult()
            }

            state.update { it.copy(loading = true) }

            try {
                val pages = loadAllPages()

                // Replacing the whole state means loading and error take their ItemState defaults.
                state.update {
                    ItemState(
                        items = pages,
                        loaded = true,
                    )
                }

                return state2.toResult()
            } catch (e: CancellationException) {
                // Reset the loading flag even though the coroutine is being cancelled.
                withContext(NonCancellable) {
                    state.update { it.copy(loading = false) }
                }
                // This catch must come before the Exception catch, because CancellationException
                // is an Exception and would otherwise be stored as an error and swallowed.
                throw e
            } catch (e: Exception) {
                // The earlier items are kept and loaded stays false, so the next call retries the
                // whole walk.
                state.update {
                    it.copy(
                        loading = false,
                        error = e,
                    )
                }

                return Result.failure(e)
            }
        }
    }
}
