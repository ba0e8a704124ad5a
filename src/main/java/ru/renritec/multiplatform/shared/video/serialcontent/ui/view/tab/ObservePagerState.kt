/*
 * Keeps a Compose PagerState and the helper's page flow in step in both directions. A launched
 * collector reports pages the user scrolls to back to the helper. The main collector moves the
 * pager to each page the helper emits, jumping on the first value and animating after that. The
 * helper's isAnimatedScroll flag tells these two paths apart, and the call suspends until its
 * scope is cancelled.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui.view.tab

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

@OptIn(
    ExperimentalFoundationApi::class,
)
internal suspend fun CoroutineScope.observePagerState(
    pagerStateHelper: RenritecPagerStateHelper,
    pagerState: State<PagerState>
) {

    // The first value is the StateFlow's current page, so the pager jumps there without an
    // animation.
    var isFirst = true

    val scrollInProgressFlow = snapshotFlow { currentPagerState(pagerState).isScrollInProgress }
    // Cleared before the user-scroll collector starts, so a leftover true cannot filter out the
    // user's pages.
    pagerStateHelper.isAnimatedScroll = false

    // Pages reached by the user's own scrolling are passed back to the helper
    snapshotFlow {
        currentPagerState(pagerState).currentPage
    }
        .combine(scrollInProgressFlow) { currentPage, isScrollInProgress ->
            currentPage.takeIf { isScrollInProgress }
        }
        .filterNotNull()
        .distinctUntilChanged()
        .filter { !pagerStateHelper.isAnimatedScroll }
        .onEach { newPage ->
            pagerStateHelper.scrollToPage(newPage)
        }
        .launchIn(this)

    pagerStateHelper.currentPage.collectLatest { currentPage ->
        if (isFirst) {
            currentPagerState(pagerState).scrollToPage(
                page = currentPage,
            )
            isFirst = false
        } else {
            pagerStateHelper.isAnimatedScroll = true
            try {
                currentPagerState(pagerState).animateScrollToPage(
                    page = currentPage,
                )
            } finally {
                pagerStateHelper.isAnimatedScroll = false
            }
        }
    }
}
