/*
 * Draws a scrollable tab row over a horizontal pager and keeps both tied to a
 * RenritecPagerStateHelper. The composable reads the helper's page flow for tab selection and
 * starts syncPagerState in a LaunchedEffect. That coroutine runs two directions at once: pages the
 * pager lands on while scrolling are written into the helper, and each new helper page scrolls the
 * pager. The first helper value snaps the pager into place, and later ones animate. The helper's
 * isAnimatedScroll flag stops the pager's own animation from echoing back into the helper.
 */
package ru.renritec.multiplatform.shared.uikit.tab

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableMap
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

/**
 * Reading value inside snapshotFlow makes the flows react both to the PagerState's fields and to a
 * new PagerState being set in the holder.
 */
private val State<PagerState>.currentPagerState: PagerState get() = value

@OptIn(ExperimentalFoundationApi::class)
private suspend fun CoroutineScope.syncPagerState(
    pagerStateHelper: RenritecPagerStateHelper,
    pagerState: State<PagerState>
) {
    // The first value collected is the flow's current page, applied with an instant scroll rather
    // than an animation.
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

    // collectLatest cancels an animation still running when a newer page arrives, and the finally
    // block then clears the flag. Example: the helper is at 0 and tab 3 is clicked. Pages 1 and 2
    // pass by with a scroll in progress while the flag is true, so the filter above drops them and
    // the helper stays at 3.
    pagerStateHelper.currentPage.collectLatest { pageIndex ->
        if (isFirstAttach.not()) {
            pagerStateHelper.isAnimatedScroll = true
            try {
                pagerState.currentPagerState.animateScrollToPage(pageIndex)
            } finally {
                pagerStateHelper.isAnimatedScroll = false
            }
        } else {
            pagerState.currentPagerState.scrollToPage(pageIndex)
            isFirstAttach = false
        }

    }
}

/**
 * Written from its caller (the serial content's screen): a row of tabs, one per entry of [seasons] titled by its key,
 * over a pager that draws the selected entry's [content]. The pager and the tabs follow [renritecPagerStateHelper];
 * a tab's click moves both to its page and reports the page's index.
 */
@Composable
fun <T> RenritecTabLayout(
    modifier: Modifier = Modifier,
    seasons: ImmutableMap<String, T>,
    renritecPagerStateHelper: RenritecPagerStateHelper,
    spacing: Dp,
    indicatorColor: Color,
    selectedColor: Color,
    onTabSelected: (Int) -> Unit = {},
    content: @Composable (T) -> Unit,
) {
    // Keys and values come from the same map in iteration order, so tab i and page i belong to the
    // same entry.
    val titles = seasons.keys.toList()
    val pages = seasons.values.toList()
    val currentPage = renritecPagerStateHelper.currentPage.collectAsState().value
    // Keyed on the helper instance, so passing a different helper cancels this sync and starts a
    // new one.
    LaunchedEffect(renritecPagerStateHelper) { syncPagerState(renritecPagerStateHelper, renritecPagerStateHelper.pagerStateInternal) }
    Column(modifier = modifier.fillMaxSize()) {
        // Clamped so the tab row gets a valid index. With 3 titles, a current page of 5 selects
        // tab 2, and an empty map gives 0. The indicator uses getOrNull and is simply not drawn
        // for an out-of-range page.
        ScrollableTabRow(
            selectedTabIndex = currentPage.coerceIn(0, (titles.size - 1).coerceAtLeast(0)),
            backgroundColor = Color.Transparent,
            edgePadding = spacing,
            indicator = { positions ->
                positions.getOrNull(currentPage)?.let { TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(it), color = indicatorColor) }
            },
        ) {
            // A click only changes the helper's page, and the sync coroutine then animates the
            // pager. onTabSelected fires even for the tab already selected.
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = index == currentPage,
                    onClick = {
                        renritecPagerStateHelper.scrollToPage(index)
                        onTabSelected(index)
                    },
                    selectedContentColor = selectedColor,
                    text = { Text(title, modifier = Modifier.padding(horizontal = spacing)) },
                )
            }
        }
        // The page count comes from the helper's pagesCount, and each page index reads the same
        // position in pages as its tab.
        HorizontalPager(state = renritecPagerStateHelper.pagerStateInternal.value, modifier = Modifier.fillMaxSize()) { page ->
            content(pages[page])
        }
    }
}
