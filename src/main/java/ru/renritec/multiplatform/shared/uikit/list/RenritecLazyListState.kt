/*
 * Decides when a paged list should ask for its previous or next page by comparing the Compose
 * list's current scroll position with the first visible index seen on the previous call. The
 * caller passes the last visible item index to handleLastVisibleItemChanges. A request emits a
 * PaginationEvent on paginationEvents first and then invokes the matching callback. The loading
 * flags are read here but never set here.
 */
package ru.renritec.multiplatform.shared.uikit.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

class RenritecLazyListState(
    val onNextPage: (() -> Unit)? = null,
    val onPreviousPage: (() -> Unit)? = null,
    val hasNextPageProvider: () -> Boolean = { false },
    val hasPreviousPageProvider: () -> Boolean = { false },
) {
    val pageOffset = 0
    val listState: MutableState<LazyListState> = mutableStateOf(LazyListState())
    // Baseline for scroll direction: a smaller first index than this means the user moved up, a
    // larger one means down.
    var lastFirstVisibleIndex = listState.value.firstVisibleItemIndex

    // CONFLATED keeps only the newest index, so a receiver that falls behind sees just the latest
    // position.
    val lastVisibleItemChannel = Channel<Int>(
        capacity = Channel.CONFLATED,
    )
    val paginationEvents: MutableSharedFlow<PaginationEvent> = MutableSharedFlow()
    val prefetchCount = 4
    val isLoadingNext: MutableState<Boolean> = mutableStateOf(false)
    val isLoadingPrevious: MutableState<Boolean> = mutableStateOf(false)

    suspend fun handleLastVisibleItemChanges(lastVisibleIndex: Int) {
        val firstVisibleIndex = listState.value.firstVisibleItemIndex
        val totalItemsCount = listState.value.layoutInfo.totalItemsCount
        val canScrollForward = listState.value.canScrollForward
        val canScrollBackward = listState.value.canScrollBackward
        when {
            // At the top edge, having moved up is enough for PREV, even while isLoadingPrevious is
            // true.
            !canScrollBackward && lastFirstVisibleIndex > firstVisibleIndex && hasPreviousPageProvider() -> {
                paginationEvents.emit(PaginationEvent.PREV)
                onPreviousPage?.invoke()
                lastFirstVisibleIndex = firstVisibleIndex
            }

            // At the bottom edge NEXT fires without any direction or loading check, so repeated
            // calls there can request again.
            !canScrollForward
                    && hasNextPageProvider()
            -> {
                paginationEvents.emit(PaginationEvent.NEXT)
                onNextPage?.invoke()
                lastFirstVisibleIndex = firstVisibleIndex
            }

            // No movement: nothing fires and the baseline stays as it is.
            lastFirstVisibleIndex == firstVisibleIndex -> {}
            // Prefetch upward: with prefetchCount 4, moving from index 6 to 3 fires PREV before
            // the top is reached.
            !isLoadingPrevious.value
                    && lastFirstVisibleIndex > firstVisibleIndex
                    && firstVisibleIndex <= prefetchCount
                    && hasPreviousPageProvider()
            -> {
                paginationEvents.emit(PaginationEvent.PREV)
                onPreviousPage?.invoke()
                lastFirstVisibleIndex = firstVisibleIndex
            }

            // Prefetch downward: with 50 items, a last visible index of 46 or more (50 − 4) fires
            // NEXT while scrolling down.
            !isLoadingNext.value
                    && lastFirstVisibleIndex < firstVisibleIndex
                    && lastVisibleIndex >= totalItemsCount - prefetchCount
                    && hasNextPageProvider()
            -> {
                paginationEvents.emit(PaginationEvent.NEXT)
                onNextPage?.invoke()
                lastFirstVisibleIndex = firstVisibleIndex
            }

            else -> lastFirstVisibleIndex = firstVisibleIndex
        }
    }

    enum class PaginationEvent {
        PREV,
        NEXT,
    }
}
