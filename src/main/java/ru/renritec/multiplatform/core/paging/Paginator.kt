package ru.renritec.multiplatform.core.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Постраничный загрузчик: хранит загруженные страницы в [state] и догружает следующие/предыдущие.
 */
interface Paginator<Content, out Page : PaginationPage<Content>> {
    val state: PaginationState<Content, Page>

    val stateAsFlow: StateFlow<PaginationState<Content, Page>>

    /**
     * Ошибки загрузки страниц по мере их появления.
     */
    val paginationExceptionEvent: Flow<PaginationException>
        get() = emptyFlow()

    /**
     * Загружает следующую страницу (первую, если ничего не загружено) и отдаёт её элементы.
     */
    suspend fun loadNext(): Result<List<Content>>

    fun loadNextAsync()

    fun loadPrevAsync()

    fun hasNext(): Boolean

    fun hasPrev(): Boolean

    fun clear()
}
