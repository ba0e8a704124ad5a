/*
 * Holds the page a tabbed pager should show as a StateFlow of page indices, together with a
 * Compose-held PagerState built from the initial page, offset fraction and page count. Callers
 * request a page through scrollToPage, which only updates the flow, and the tab layout's sync code
 * turns flow changes into pager scrolls and pushes user swipes back. The isAnimatedScroll flag is
 * set by that sync code so pages passed during its own animation are not fed back into the flow.
 * The Saver keeps only the constructor values across recreation.
 */
package ru.renritec.multiplatform.shared.uikit.tab

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RenritecPagerStateHelper(
    val initialPage: Int = 0,
    val pagesCount: Int = Int.MAX_VALUE,
    val initialPageOffsetFraction: Float = 0f
) {
    private val _currentPage =
        MutableStateFlow(initialPage)

    internal var isAnimatedScroll = false

    val currentPage: StateFlow<Int>
        get() = _currentPage.asStateFlow()

    fun scrollToPage(pageIndex: Int) {
        // Requests equal to the current value or at or beyond pagesCount are dropped, so the flow
        // emits nothing for them.
        if (_currentPage.value != pageIndex && pageIndex < pagesCount) {
            _currentPage.update {
                pageIndex
            }
        }
    }

    /**
     * Built once at construction; createPagerState returns a new PagerState on every call and does
     * not touch this field.
     */
    val pagerStateInternal: MutableState<PagerState> = mutableStateOf(createPagerState())

    fun createPagerState(): PagerState = PagerState(
        currentPage = initialPage,
        currentPageOffsetFraction = initialPageOffsetFraction
    ) {
        pagesCount
    }

    companion object {
        /**
         * Save and restore use positions 0, 1, 2 for initialPage, offset fraction and pagesCount,
         * so the two lambdas must agree on that order. The current page is not saved, so a
         * restored helper starts again at initialPage.
         */
        val Saver: Saver<RenritecPagerStateHelper, *> = listSaver(
            save = {
                listOf(it.initialPage, it.initialPageOffsetFraction, it.pagesCount)
            },
            restore = {
                RenritecPagerStateHelper(
                    initialPage = it[0] as Int,
                    pagesCount = it[2] as Int,
                    initialPageOffsetFraction = it[1] as Float
                )
            }
        )
    }
}
