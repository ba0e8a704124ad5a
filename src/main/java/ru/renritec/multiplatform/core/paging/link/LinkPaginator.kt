/*
 * Keeps pages loaded by link in one state flow. loadNext starts at startPath and then follows the
 * nextPageUrl of the last page loaded forward, appending each page. loadPrev follows the
 * prevPageUrl of the page loaded furthest back, prepending each page. Both loads run under one
 * mutex, so only one request at a time changes the state. The async variants launch the loads in
 * the paginator's own scope. A failed load is written into the state and emitted on
 * paginationExceptionEvent. clear cancels launched loads and empties the state, so the next
 * loadNext starts from startPath again.
 */
package ru.renritec.multiplatform.core.paging.link

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.multiplatform.core.paging.PaginationException
import ru.renritec.multiplatform.core.paging.PaginationState
import ru.renritec.multiplatform.core.paging.Paginator

/**
 * Пагинатор по ссылкам: первая страница берётся по [startPath], следующие и предыдущие — по
 * nextPageUrl/prevPageUrl последней загруженной в эту сторону страницы.
 */
open class LinkPaginator<Content : Any, Page : LinkPaginationPage<Content>>(
    private val startPath: String,
    private val repository: LinkPaginationDataSource<Content, Page>,
) : Paginator<Content, Page> {

    /**
     * The single source of state: state and stateAsFlow read it, and every change goes through
     * update, so readers always see one whole copy.
     */
    private val mutableState = MutableStateFlow(PaginationState<Content, Page>())
    /**
     * The extra buffer lets tryEmit hand an exception to lagging collectors without suspending;
     * with no collector, an emitted exception is not kept.
     */
    private val exceptionEvent = MutableSharedFlow<PaginationException>(extraBufferCapacity = 16)
    /**
     * Serializes loadNext and loadPrev so forward and backward loads never change pages at once;
     * the locked bodies must not call each other, since Mutex is not reentrant.
     */
    private val mutex = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Set when the data source returns null for a forward page; hasNext then answers false until
     * clear resets it. It lives outside the state, so stateAsFlow does not show it.
     */
    private var isNextEndReached = false

    override val state: PaginationState<Content, Page>
        get() = mutableState.value

    override val stateAsFlow: StateFlow<PaginationState<Content, Page>> = mutableState.asStateFlow()

    override val paginationExceptionEvent: Flow<PaginationException> = exceptionEvent.asSharedFlow()

    /**
     * On the first call, isInited is false, so the url is startPath. A successful first page
     * becomes both lastLoadedNextPage and lastLoadedPrevPage, so both directions continue from it.
     */
    override suspend fun loadNext(): Result<List<Content>> = mutex.withLock {
        val current = state
        val isFirst = !current.isInited
        val url = if (isFirst) startPath else current.lastLoadedNextPage?.nextPageUrl
        // A missing link or no next page is not an error: the call returns an empty success and
        // leaves the state untouched.
        if (url == null || !isFirst && !hasNext()) return Result.success(emptyList())
        // The fetching flag is raised before the request so that loadNextAsync skips calls while
        // this load runs.
        mutableState.update { if (isFirst) it.copy(isFirstPageFetching = true) else it.copy(isNextPageFetching = true) }
        runCatching { repository.getContentPage(url) }.fold(
            onSuccess = { page ->
                mutableState.update {
                    // A null page marks the forward end without adding a page; after a null first
                    // page, lastLoadedNextPage stays null, so hasNext is false.
                    if (page == null) {
                        isNextEndReached = true
                        it.copy(isInited = true, isFirstPageFetching = false, isNextPageFetching = false)
                    } else {
                        it.copy(
                            isInited = true,
                            isFirstPageFetching = false,
                            isNextPageFetching = false,
                            errorOnLoadFirstPage = null,
                            errorOnLoadNextPage = null,
                            lastLoadedNextPage = page,
                            lastLoadedPrevPage = if (isFirst) page else it.lastLoadedPrevPage,
                            pages = it.pages + page,
                        )
                    }
                }
                Result.success(page?.content.orEmpty())
            },
            onFailure = { error ->
                mutableState.update {
                    // A first-page failure leaves isInited false, so the next loadNext retries
                    // startPath; a next-page failure keeps lastLoadedNextPage, so a retry asks for
                    // the same url.
                    if (isFirst) {
                        it.copy(isFirstPageFetching = false, errorOnLoadFirstPage = error)
                    } else {
                        it.copy(isNextPageFetching = false, errorOnLoadNextPage = error)
                    }
                }
                exceptionEvent.tryEmit(
                    if (isFirst) PaginationException.FirstPageLoadingException(error)
                    else PaginationException.NextPageLoadingException(error)
                )
                Result.failure(error)
            }
        )
    }

    /**
     * The url comes from lastLoadedPrevPage, which only a first successful loadNext sets; before
     * that, this returns an empty success.
     */
    suspend fun loadPrev(): Result<List<Content>> = mutex.withLock {
        val url = state.lastLoadedPrevPage?.prevPageUrl
        if (url == null || !hasPrev()) return Result.success(emptyList())
        mutableState.update { it.copy(isPrevPageFetching = true) }
        runCatching { repository.getContentPage(url) }.fold(
            onSuccess = { page ->
                mutableState.update {
                    if (page == null) {
                        it.copy(isPrevPageFetching = false)
                    } else {
                        // The page is prepended so that pages stays in reading order.
                        it.copy(
                            isPrevPageFetching = false,
                            errorOnLoadPrevPage = null,
                            lastLoadedPrevPage = page,
                            pages = listOf(page) + it.pages,
                        )
                    }
                }
                Result.success(page?.content.orEmpty())
            },
            onFailure = { error ->
                mutableState.update { it.copy(isPrevPageFetching = false, errorOnLoadPrevPage = error) }
                exceptionEvent.tryEmit(PaginationException.PreviousPageLoadingException(error))
                Result.failure(error)
            }
        )
    }

    /**
     * The flags are raised only inside loadNext, after the mutex is taken, so calls made before
     * that each launch a load; the queued loads then run one after another.
     */
    override fun loadNextAsync() {
        if (state.isFirstPageFetching || state.isNextPageFetching) return
        scope.launch { loadNext() }
    }

    override fun loadPrevAsync() {
        if (state.isPrevPageFetching) return
        scope.launch { loadPrev() }
    }

    /**
     * Before the first load this answers true so callers start loading. Afterwards the last
     * forward page needs a nextPageUrl and a hasNext that is not false: a null hasNext still
     * counts as more.
     */
    override fun hasNext(): Boolean {
        val current = state
        if (!current.isInited) return true
        if (isNextEndReached) return false
        val last = current.lastLoadedNextPage ?: return false
        return last.nextPageUrl != null && last.hasNext != false
    }

    override fun hasPrev(): Boolean {
        val first = state.lastLoadedPrevPage ?: return false
        return first.prevPageUrl != null && first.hasPrev != false
    }

    /**
     * cancelChildren stops the launched loads but keeps the scope usable for later ones; a
     * loadNext called directly by a caller is not cancelled.
     */
    override fun clear() {
        scope.coroutineContext.cancelChildren()
        isNextEndReached = false
        mutableState.value = PaginationState()
    }
}
