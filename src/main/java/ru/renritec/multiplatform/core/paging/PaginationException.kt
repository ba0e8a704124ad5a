package ru.renritec.multiplatform.core.paging

import kotlin.jvm.JvmInline

/**
 * Sealed интерфейс для типизированной информации об исключении при пагинации
 */
sealed interface PaginationException {

    /**
     * Исключение, которые обернули в этот класс < br/>
     * Должно содержать информацию об исключении, которое нужно передать
     */
    val exception: Throwable

    /**
     * Исключение первой пачки
     */
    @JvmInline
    value class FirstPageLoadingException(override val exception: Throwable) :
        PaginationException

    /**
     * Исключение последующей пачки
     */
    @JvmInline
    value class NextPageLoadingException(override val exception: Throwable) :
        PaginationException

    /**
     * Исключение предыдущей пачки
     */
    @JvmInline
    value class PreviousPageLoadingException(override val exception: Throwable) :
        PaginationException

}
