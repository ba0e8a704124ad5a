/*
 * Loads pages from a network call into state held in a StateFlow, keeping one list where previous
 * pages are prepended and next pages appended. The first load fetches the constructor URL, and
 * later loads follow the nextPageUrl of the last page or the prevPageUrl of the first. Each
 * direction has its own in-progress flag, result page and error. These are set under a mutex, so a
 * second request for a busy direction starts no fetch and waits for the running one's outcome
 * instead. Loads that nobody awaits run in an IO scope with a supervisor job, and clear() cancels
 * them before resetting the state.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

open class PagedDataSource(
    private val url: String,
    private val loader: NetworkCall
) : PageSource {
    /**
     * Seed pages: the initial initialized flag and the pages restored by clear() are both derived
     * from this list.
     */
    val items: List<PageInfo> = emptyList()
    private val _state: MutableStateFlow<ItemState2>
    private val mutex = Mutex()
    /**
     * The SupervisorJob keeps one failed launched load from cancelling the scope's other loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun getState(): ItemState2 {
        return _state.value
    }
    init {
        var hasPayload = false
        // With an empty list, initialized starts false, so the first load takes the Init path.
        if (!items.isEmpty()) { hasPayload = true } else { hasPayload = false }
        _state = MutableStateFlow<ItemState2>((ItemState2(initialized = hasPayload, pages = items)))
    }
    override val flow: StateFlow<ItemState2>
        get() = _state.asStateFlow()
    override suspend fun load(): Result<Any?> {
        return loadNextPageSuspend(this)
    }
    override fun clear() {
        // cancelChildren stops running loads but leaves the scope's job active, so later loads can
        // still be launched.
        scope.coroutineContext.cancelChildren()
        _state.update { ItemState2(initialized = !items.isEmpty(), pages = items) }
    }
    override fun loadPrevious() {
        val initialized: Boolean = getState().initialized
        // Before any page exists, a previous-page request runs the initial load instead.
        if (!initialized) {
            scope.launch {
                load()
            }
            return
        }
        val prevValue: PageInfo? = getState().pages.firstOrNull() as PageInfo?
        val prev: String? = prevValue?.let { pageInfo2 ->
            pageInfo2.prevPageUrl
        }
        val prevLoading: Boolean = getState().prevLoading
        // A load starts only when the first page names a previous URL and no previous load is
        // flagged; loadPage checks the flag again under the mutex.
        if (!prev.isNullOrBlank() && !prevLoading) {
            scope.launch {
                val firstPage = getState().pages.firstOrNull() as PageInfo?
                loadPage(firstPage?.prevPageUrl ?: "", PageDirection.Prev)
            }
        }
    }
    override fun hasPrevious(): Boolean {
        val initialized: Boolean = getState().initialized
        if (!initialized) {
            // Nothing is known before the first load, so both hasPrevious and hasNext report true
            // until then.
            return true
        }
        val prevValue: PageInfo? = getState().pages.firstOrNull() as PageInfo?
        var maybeBool: Boolean? = false
        prevValue?.let { pageInfo ->
            maybeBool = pageInfo.hasPrev
        }
        return maybeBool ?: false
    }
    override fun loadNext() {
        val initialized: Boolean = getState().initialized
        if (!initialized) {
            scope.launch {
                load()
            }
            return
        }
        val prevValue: PageInfo? = getCurrentPage()
        val nextUrl: String? = prevValue?.let { pageInfo2 ->
            pageInfo2.nextPageUrl
        }
        val nextLoading: Boolean = getState().nextLoading
        // This check only avoids launching coroutines with no work to do, because load() rereads
        // the last page's nextPageUrl itself.
        if (!nextUrl.isNullOrBlank() && !nextLoading) {
            scope.launch {
                load()
            }
        }
    }
    /**
     * The last page in the list is the newest next page, so it decides hasNext and the next URL.
     */
    fun getCurrentPage(): PageInfo? {
        return getState().pages.lastOrNull() as PageInfo?
    }
    override fun hasNext(): Boolean {
        val initialized: Boolean = getState().initialized
        if (!initialized) {
            return true
        }
        val prevValue: PageInfo? = getCurrentPage()
        var maybeBool: Boolean? = false
        prevValue?.let { pageInfo ->
            maybeBool = pageInfo.hasNext
        }
        return maybeBool ?: false
    }
    private suspend fun loadPage(urlToLoad: String, direction: PageDirection): Result<Any?> {
        try {
            var shouldLoad = true
            // Mark the direction as loading unless a load for it is already running.
            mutex.withLock {
                val current: ItemState2 = _state.first()
                // For Init, initFinished serves as the in-progress marker: it is true while
                // fetching and false once the fetch has succeeded or failed.
                if (direction === PageDirection.Init && !current.initFinished) {
                    _state.update { it.copy(initFinished = true, initError = null) }
                } else if (direction === PageDirection.Prev && !current.prevLoading) {
                    _state.update { it.copy(prevLoading = true, prevError = null) }
                } else if (direction === PageDirection.Next && !current.nextLoading) {
                    _state.update { it.copy(nextLoading = true, nextError = null) }
                } else {
                    // The direction is already busy, so there is no second fetch and this caller
                    // falls through to wait for the running load's result.
                    shouldLoad = false
                }
            }
            if (shouldLoad) {
                // The fetch runs outside the mutex, so other directions can still be marked as
                // loading while it waits.
                val loaded = listOf(loader.fetch(urlToLoad))
                _state.update { state ->
                    when (direction) {
                        // Init replaces the page list, so pages [] become [A].
                        PageDirection.Init -> state.copy(initialized = true, initFinished = false, pages = loaded)
                        // Prev prepends: [B] plus the fetched A gives [A, B], and prevPage keeps A
                        // for any waiting callers.
                        PageDirection.Prev -> state.copy(
                            prevLoading = false,
                            prevPage = loaded.first(),
                            pages = loaded + state.pages
                        )
                        // Next appends: [A] plus the fetched B gives [A, B], and B becomes the
                        // current page.
                        PageDirection.Next -> state.copy(
                            nextLoading = false,
                            nextPage = loaded.first(),
                            pages = state.pages + loaded
                        )
                    }
                }
            }
            // Wait until the load for this direction has finished, then report its outcome.
            return when (direction) {
                PageDirection.Init -> {
                    // first with a predicate checks the current value at once, so the caller that
                    // ran the fetch returns immediately while duplicate callers suspend until the
                    // flag clears.
                    val zf: ItemState2 = _state.first { !it.initFinished }
                    toResult(zf.pages.firstOrNull() as PageInfo?, zf.initError)
                }
                PageDirection.Prev -> {
                    val zf: ItemState2 = _state.first { !it.prevLoading }
                    toResult(zf.prevPage as PageInfo?, zf.prevError)
                }
                PageDirection.Next -> {
                    val zf: ItemState2 = _state.first { !it.nextLoading }
                    toResult(zf.nextPage as PageInfo?, zf.nextError)
                }
            }
        } catch (e: Throwable) {
            // NonCancellable lets the flag reset and error record finish even when the failure is
            // a cancellation, so the direction does not stay marked as loading.
            withContext(NonCancellable) {
                _state.update {
                    when (direction) {
                        PageDirection.Init -> it.copy(initFinished = false, initError = e)
                        PageDirection.Prev -> it.copy(prevLoading = false, prevError = e)
                        PageDirection.Next -> it.copy(nextLoading = false, nextError = e)
                    }
                }
            }
            // Cancellation is rethrown so the coroutine still ends as cancelled, while any other
            // error becomes a failed Result.
            if (e is CancellationException) {
                throw e
            }
            return Result.failure(e)
        }
    }
    private fun toResult(page: PageInfo?, error: Throwable?): Result<Any?> {
        // A recorded error takes precedence over any page. With neither an error nor a page, the
        // state counts as inconsistent.
        if (error != null) {
            return Result.failure(error)
        }
        if (page != null) {
            return Result.success(page.content)
        }
        val stateError = IllegalStateException("Illegal pagination result state")
        return Result.failure(stateError)
    }
    private suspend fun loadNextPageSuspend(source: PagedDataSource): Result<Any?> {
        // An uninitialized source loads the constructor URL. Otherwise it loads the last page's
        // next URL, failing without a fetch when that URL is null or blank.
        return if (!source.getState().initialized) {
            source.loadPage(source.url, PageDirection.Init)
        } else {
            val urlValue: String? = source.getCurrentPage()?.let { pageInfo2 ->
                pageInfo2.nextPageUrl
            }
            if (urlValue == null || urlValue.isBlank()) {
                Result.failure(IllegalStateException("Next page is missing"))
            } else {
                val urlValue0: String? = source.getCurrentPage()?.let { pageInfo ->
                    pageInfo.nextPageUrl
                }
                source.loadPage(urlValue0 ?: "", PageDirection.Next)
            }
        }
    }
}
