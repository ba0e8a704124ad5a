package ru.renritec.multiplatform.core.paging

/**
 * Пачка (страница) данных, полученная в момент пагинации
 */
interface PaginationPage<out T> {
    /**
     * Items of this page, in order; PaginationState.items concatenates them.
     */
    val content: List<T>
}
