package ru.renritec.multiplatform.shared.video.serialcontent.ui.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Модель состояния для ленивого списка с поддержкой пагинации.
 */
internal class RenritecLazyListState(
    private val onPrevPageLoaded: (() -> Unit)? = null,
    private val onNextPageLoaded: (() -> Unit)? = null,
    private val hasNextPageProvider: () -> Boolean = { false },
    private val hasPreviousPageProvider: () -> Boolean = { false }
) {
    // Начальный индекс - откуда начинается список.
    val initialIndex: Int = 0

    // Состояние самого списка.
    val layoutState = mutableStateOf(LazyListState())

    // Первый видимый индекс при предыдущей обработке.
    private var lastFirstVisibleIndex: Int = layoutState.value.firstVisibleItemIndex

    // Канал событий для пагинации.
    private val paginationChannel = Channel<PaginationEvent>(Channel.CONFLATED)

    // Флоу событий для пагинации.
    private val paginationEvents = MutableSharedFlow<PaginationEvent>()

    // Distance in items from either edge at which the next page is requested in advance.
    private val prefetchDistance = 4

    private val nextPageInProgress = mutableStateOf(value = false)
    private val prevPageInProgress = mutableStateOf(value = false)


    // Direction is judged by the first visible index against the one from the previous call,
    // starting from 0. Only one branch runs per call. emit suspends until every collector takes
    // the event; with no collector the event is lost.
    suspend fun handleLastVisibleItemChanges(index: Int) {
        val firstVisibleIndex = layoutState.value.firstVisibleItemIndex
        val totalItemsCount = layoutState.value.layoutInfo.totalItemsCount

        val canScrollForward = layoutState.value.canScrollForward
        val canScrollBackward = layoutState.value.canScrollBackward

        // Обработка свайпов вверх/вниз
        when {
            // At the top edge, a move toward the top requests the previous page even outside the
            // prefetch window.
            !canScrollBackward && firstVisibleIndex < lastFirstVisibleIndex && hasPreviousPageProvider() -> {
                // Если текущий верхний - меньше предыдущего (scroll to top)
                paginationEvents.emit(PaginationEvent.PREV) // Загрузка предыдущей страницы
                onNextPageLoaded?.invoke()
            }

            // At the bottom edge, this fires on every call while hasNextPageProvider is true, even
            // if the index did not change.
            !canScrollForward && hasNextPageProvider() -> {
                paginationEvents.emit(PaginationEvent.NEXT) // Загрузка следующей страницы
                onPrevPageLoaded?.invoke()
            }

            firstVisibleIndex != lastFirstVisibleIndex -> {
                when {
                    // With prefetchDistance 4, scrolling up to first visible index 4 or lower
                    // emits PREV.
                    !prevPageInProgress.value && firstVisibleIndex < lastFirstVisibleIndex && firstVisibleIndex <= prefetchDistance && hasPreviousPageProvider() -> {
                        val event = PaginationEvent.PREV

                        paginationEvents.emit(event) // Загрузка предыдущей страницы
                        onNextPageLoaded?.invoke()
                    }

                    // With 50 items, a last visible index of 46 or more while moving down emits
                    // NEXT.
                    !nextPageInProgress.value && firstVisibleIndex > lastFirstVisibleIndex && index >= totalItemsCount - prefetchDistance && hasNextPageProvider() -> {
                        // Если текущий первый - больше предыдущего
                        val event = PaginationEvent.NEXT
                        paginationEvents.emit(event) // Загрузка следующей страницы
                        onPrevPageLoaded?.invoke()
                    }
                }
            }
        }

        // Saved on every call, even with no event, so direction is measured between consecutive
        // calls.
        lastFirstVisibleIndex = firstVisibleIndex
    }

    // Тип событий для пагинации.
    enum class PaginationEvent {
        PREV,
        NEXT
    }
}
