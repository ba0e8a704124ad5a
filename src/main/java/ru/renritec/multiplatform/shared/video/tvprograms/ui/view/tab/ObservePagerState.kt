/*
 * Keeps a pager and a helper in step both ways: pages reached during a user scroll are reported to
 * the helper, and pages the helper requests are scrolled to. The call then suspends collecting
 * requests until its scope is cancelled.
 */
package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.tab

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun CoroutineScope.observePagerState(
    pagerStateHelper: PagerStateHelper,
    pagerState: State<PagerState>,
) {
    var isFirstAttach = true

    // Следим только за текущей страницей (не за точным смещением)
    val scrollInProgress = snapshotFlow { pagerState.value.isScrollInProgress }
    // Cleared before observing so a leftover true on the shared helper cannot hide user page
    // changes.
    pagerStateHelper.isProgrammaticScroll = false
    // Below, a page passes only while a scroll runs, once per change and never during a
    // programmatic scroll.
    val currentPage = snapshotFlow { pagerState.value.currentPage }

    // Отслеживаем изменение страницы
    combine(
        currentPage,
        scrollInProgress
    ) { page, inProgress -> if (inProgress) page else null }
        .filterNotNull()
        .distinctUntilChanged()
        .filter { !pagerStateHelper.isProgrammaticScroll }
        .onEach { page -> pagerStateHelper.onPageSettled(page) }
        .launchIn(this)

    pagerStateHelper.pageRequests.asSharedFlow().collectLatest { page ->
        if (isFirstAttach) {
            //не вызываем анимацию, если это первый маунт, сразу идем на нужную страницу
            pagerState.value.scrollToPage(page)
            isFirstAttach = false
        } else {
            // Makes the observer skip pages passed by this animation, so they are not reported as
            // user changes.
            pagerStateHelper.isProgrammaticScroll = true
            try {
                pagerState.value.animateScrollToPage(page)
            } finally {
                // collectLatest cancels an unfinished animation when a newer page arrives; finally
                // still clears the flag.
                pagerStateHelper.isProgrammaticScroll = false
            }
        }
    }
}
