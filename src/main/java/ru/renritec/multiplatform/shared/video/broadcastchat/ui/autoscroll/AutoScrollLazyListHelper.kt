/*
 * Tracks whether a lazy list shows its first item and jumps it back to index 0. scrollToStart sets
 * both flags before launching the jump, and its finally block recomputes isAtStart whether the
 * jump ends or is cancelled.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.ui.autoscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
internal class AutoScrollLazyListHelper(
    val scrollState: LazyListState,
    private val coroutineScope: CoroutineScope,
) {
    private var scrollJob: Job? = null

    val isAtStart = mutableStateOf(true)

    val isScrolling = mutableStateOf(false)

    fun updateIsAtStart() {
        // During a jump, this reports being at the start even before index 0 is visible.
        isAtStart.value = isScrolling.value || scrollState.firstVisibleItemIndex == 0
    }

    fun scrollToStart() {
        // Drop any earlier jump so only the latest one is kept.
        scrollJob?.cancel()

        isAtStart.value = true
        isScrolling.value = true

        scrollJob = coroutineScope.launch {
            try {
                scrollState.scrollToItem(0)
            } finally {
                isScrolling.value = false
                updateIsAtStart()
            }
        }
    }
}
