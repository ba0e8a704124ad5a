/*
 * Watches a Compose LazyListState and, each time the last visible item index is reported, decides
 * whether to emit a request for the previous or next page on a shared flow. The decision uses the
 * current scroll limits, the first visible index saved from the previous call, the two loading
 * flags and the caller's has-page lambdas. Call handleLastVisibleItemChanges on every
 * visible-range change so the saved index stays current.
 */
package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

class RenritecLazyListState(
    val hasNextPageProvider: () -> Boolean = { false },
    val hasPreviousPageProvider: () -> Boolean = { false },
) {
    val listState = mutableStateOf(LazyListState(0))

    // Read from the freshly created state, so it starts at 0.
    private var previousFirstVisibleIndex = listState.value.firstVisibleItemIndex

    val eventChannel: Channel<Int> = Channel(Channel.CONFLATED)

    // With no replay or buffer, emit suspends until collectors take the event, and the event is
    // lost if nothing is collecting.
    val paginationEvents: MutableSharedFlow<PaginationEvent> = MutableSharedFlow()

    // Example: with 50 items, scrolling down requests NEXT once the last visible index reaches 46,
    // and scrolling up requests PREV once the first visible index falls to 4.
    private val prefetchDistance = 4

    val isNextLoading = mutableStateOf(false)
    val isPreviousLoading = mutableStateOf(false)

    // Only the first matching branch runs. The edge branches ignore the loading flags, so NEXT is
    // emitted on every call while the list sits at its end and another page exists.
    suspend fun handleLastVisibleItemChanges(lastVisibleIndex: Int) {
        val firstVisibleIndex = listState.value.firstVisibleItemIndex
        val totalItemsCount = listState.value.layoutInfo.totalItemsCount
        val canScrollForward = listState.value.canScrollForward
        val canScrollBackward = listState.value.canScrollBackward

        when {
            // Случай 1: Обнаружен верхний пограничный случай (нельзя прокрутить назад, но индекс < предыдущего)
            !canScrollBackward && previousFirstVisibleIndex > firstVisibleIndex && hasPreviousPageProvider() -> {
                paginationEvents.emit(PaginationEvent.PREV)
            }

            // Случай 2: Обнаружен нижний пограничный случай (нельзя прокрутить вперед, но есть следующая страница)
            !canScrollForward && hasNextPageProvider() -> {
                paginationEvents.emit(PaginationEvent.NEXT)
            }

            // Случай 3: Позиция изменилась, проверяем на стандартное приближение к краям
            previousFirstVisibleIndex != firstVisibleIndex -> {
                // Приближаемся к верхней границе (скролл вверх)
                if (!isPreviousLoading.value
                    && previousFirstVisibleIndex > firstVisibleIndex
                    && firstVisibleIndex <= prefetchDistance
                    && hasPreviousPageProvider()
                ) {
                    paginationEvents.emit(PaginationEvent.PREV)
                }
                // Приближаемся к нижней границе (скролл вниз)
                else if (!isNextLoading.value
                    && previousFirstVisibleIndex < firstVisibleIndex
                    && lastVisibleIndex >= totalItemsCount - prefetchDistance
                    && hasNextPageProvider()
                ) {
                    paginationEvents.emit(PaginationEvent.NEXT)
                }
            }
        }

        // Saved after every call, so the up or down direction always compares two consecutive
        // calls.
        previousFirstVisibleIndex = firstVisibleIndex
    }

    enum class PaginationEvent {
        PREV,
        NEXT
    }
}
