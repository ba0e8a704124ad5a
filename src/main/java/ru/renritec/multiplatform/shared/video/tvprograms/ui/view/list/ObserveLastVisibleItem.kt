/*
 * Drives the list from a RenritecLazyListState: indices from its event channel start animated
 * scrolls in a coroutine launched on the receiver scope, and the last visible item index is
 * reported back to it.
 */
package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun CoroutineScope.observeLastVisibleItem(
    state: RenritecLazyListState,
    lazyListState: MutableState<LazyListState>,
) {
    state.eventChannel.receiveAsFlow()
        .onEach { lazyListState.value.animateScrollToItem(it) }
        .launchIn(this)
    // Reading lazyListState.value inside the block also tracks a swapped state object;
    // collectLatest cancels an unfinished handler when a newer index arrives.
    snapshotFlow {
        lazyListState.value.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }
        .filterNotNull()
        .collectLatest(state::handleLastVisibleItemChanges)
}
