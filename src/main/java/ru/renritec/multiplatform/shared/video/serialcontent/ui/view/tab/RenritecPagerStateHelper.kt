/*
 * Holds a pager's requested page as a StateFlow, together with a PagerState built from the
 * constructor values. observePagerState reads currentPage to drive the pager and calls
 * scrollToPage with the pages the user scrolls to. isAnimatedScroll is shared with that function
 * so it can tell its own animations apart from user scrolling.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui.view.tab

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RenritecPagerStateHelper(
    private val initialPage: Int = 0,
    private val pagesCount: Int = Int.MAX_VALUE,
    private val initialPageOffsetFraction: Float = 0f,
) {

    /**
     * This is true only while observePagerState is animating, and its user-scroll filter reads it.
     */
    internal var isAnimatedScroll = false

    private val mutableCurrentPage: MutableStateFlow<Int> = MutableStateFlow(initialPage)

    val currentPage: StateFlow<Int>
        get() = mutableCurrentPage.asStateFlow()

    /**
     * This is created once, with initialPage, the offset fraction and a page-count lambda that
     * always returns pagesCount.
     */
    private val pagerStateInternal: MutableState<PagerState> = mutableStateOf(createPagerState())

    fun scrollToPage(pageIndex: Int) {
        // With pagesCount 5 and the flow at 2, scrollToPage(2) and scrollToPage(5) both leave the
        // flow unchanged, while scrollToPage(3) emits 3.
        if (mutableCurrentPage.value != pageIndex && pageIndex < pagesCount) {
            mutableCurrentPage.update { pageIndex }
        }
    }

    private fun createPagerState(): PagerState {
        return PagerState(
            currentPage = initialPage,
            currentPageOffsetFraction = initialPageOffsetFraction
        ) {
            pagesCount
        }
    }

    companion object {

        /**
         * Only the constructor arguments are saved, and restore reads them by index, so the save
         * order must match. The flow value is not saved, so a restored helper starts again at
         * initialPage.
         */
        private val Saver = listSaver<RenritecPagerStateHelper, Any>(
            save = {
                listOf(
                    it.initialPage,
                    it.initialPageOffsetFraction,
                    it.pagesCount,
                )
            },
            restore = {
                RenritecPagerStateHelper(
                    initialPage = it[0] as Int,
                    pagesCount = it[2] as Int,
                    initialPageOffsetFraction = it[1] as Float,
                )
            },
        )

    }

}
