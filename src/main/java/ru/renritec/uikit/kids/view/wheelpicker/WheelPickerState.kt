package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState

/**
 * Implements ScrollableState, so it can go wherever Compose expects a scroll state.
 */
class WheelPickerState : ScrollableState {
    override val isScrollInProgress: Boolean
        get() = TODO()

    override fun dispatchRawDelta(delta: Float): Float {
        TODO()
    }

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        TODO()
    }
}
