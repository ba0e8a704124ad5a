package ru.renritec.multiplatform.shared.uikit.tab

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WorkaroundScrollableTabData(
    val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {
    private var isFirstAttach = true
    private var isNeedInvalidate = false

    /** The tv programs' tab row reads the invalidate flag as shouldScroll and the first-attach flag as resetPending. */
    val shouldScroll: Boolean get() = isNeedInvalidate
    var resetPending: Boolean by ::isFirstAttach

    /**
     * Each call launches its own coroutine, so the scroll runs after this returns. The first
     * layout jumps straight to the offset, and later layouts animate.
     */
    fun onLaidOut(calculatedOffset: Int) {
        coroutineScope.launch {
            // Jump without animation when invalidating or on the first layout, animate otherwise
            if (isNeedInvalidate) {
                scrollState.scrollTo(calculatedOffset)
            } else if (isFirstAttach) {
                scrollState.scrollTo(calculatedOffset)
                // Cleared only after the first jump, so every later layout animates.
                isFirstAttach = false
            } else {
                scrollState.animateScrollTo(calculatedOffset, ScrollableTabRowScrollSpec)
            }
        }
    }
}
