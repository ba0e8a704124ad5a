/*
 * Drives a list's scrolling from a RenritecLazyListState. Indices received on its channel are
 * animated to, and each change of the last visible item index is reported back to it. The channel
 * collector runs in the given scope alongside the suspending collection, so invoke suspends until
 * that scope is cancelled.
 */
package ru.renritec.multiplatform.shared.uikit.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

internal class RenritecLazyColumnScrollObserver(
    private val state: RenritecLazyListState,
    private val lazyListState: MutableState<LazyListState>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state.lastVisibleItemChannel
            .receiveAsFlow()
            .onEach { index ->
                lazyListStateOf(lazyListState).animateScrollToItem(index)
            }
            .launchIn(scope)

        val lastVisibleItemIndex =
            snapshotFlow {
                // Reading the MutableState inside snapshotFlow means a replaced LazyListState is
                // picked up too.
                lazyListStateOf(lazyListState)
                    .layoutInfo.visibleItemsInfo
                    .lastOrNull()?.index
            }
                .filterNotNull()
        // collectLatest cancels a handler that is still running when a newer index arrives.
        lastVisibleItemIndex.collectLatest {
            state.handleLastVisibleItemChanges(it)
        }
    }
}
