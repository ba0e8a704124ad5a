package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Implements ScrollableState, so it can go wherever Compose expects a scroll state.
 * The members were written from their callers: the wheel is a lazy list whose first shown item is the focused one.
 */
class WheelPickerState(initialIndex: Int = 0) : ScrollableState {
    internal val lazyListState = LazyListState(initialIndex)

    /** The index of the focused item. */
    val currentIndex: Int get() = lazyListState.firstVisibleItemIndex

    override val isScrollInProgress: Boolean
        get() = lazyListState.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float = lazyListState.dispatchRawDelta(delta)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) = lazyListState.scroll(scrollPriority, block)
}

@Composable
fun rememberWheelPickerState(initialIndex: Int = 0): WheelPickerState = remember { WheelPickerState(initialIndex) }
