package ru.renritec.multiplatform.shared.uikit.tab

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private val State<PagerState>.currentPagerState: PagerState get() = value

@OptIn(ExperimentalFoundationApi::class)
private suspend fun CoroutineScope.syncPagerState(
    pagerStateHelper: RenritecPagerStateHelper,
    pagerState: State<PagerState>
) {
    var isFirstAttach = true
    val isScrollInProgress = snapshotFlow { pagerState.currentPagerState.isScrollInProgress }
    pagerStateHelper.isAnimatedScroll = false
    // Only pages reached while the pager is being scrolled are pushed back to the helper
    snapshotFlow { pagerState.currentPagerState.currentPage }
        .combine(isScrollInProgress) { currentPage, isScrollInProgress ->
            if (isScrollInProgress) currentPage else null
        }
        .filterNotNull()
        .distinctUntilChanged()
        .filter { pagerStateHelper.isAnimatedScroll.not() }
        .onEach { pagerStateHelper.scrollToPage(it) }
        .launchIn(this)

    // collectLatest cancels a running animation when a newer page arrives; the finally block then
    // clears the flag so user scrolls sync again.
    pagerStateHelper.currentPage.collectLatest { pageIndex ->
        if (isFirstAttach.not()) {
            // While this is true, pages passed during the animation are not pushed back to the
            // helper, so they cannot restart this collector.
            pagerStateHelper.isAnimatedScroll = true
            try {
                pagerState.currentPagerState.animateScrollToPage(pageIndex)
            } finally {
                pagerStateHelper.isAnimatedScroll = false
            }
        } else {
            // The first value jumps without animation, so attaching never animates from the
            // initial page.
            pagerState.currentPagerState.scrollToPage(pageIndex)
            isFirstAttach = false
        }

    }
}
