/*
 * Decides whether a lazy list should keep auto-scrolling. The list counts as pinned while its
 * first item is visible or while a scroll to item 0 is running. Both flags are Compose state, so
 * readers of isAutoScrollEnabled recompose when they change.
 */
package ru.renritec.main.feature.livechat.autoscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AutoScrollLazyListHelper(
    val scrollState: LazyListState,
    private val coroutineScope: CoroutineScope
) {
    private var job: Job? = null
    private val autoScrollEnabled = mutableStateOf(true)
    private val scrollToStartInProgress = mutableStateOf(false)

    fun updateAutoScrollEnabled() {
        // With firstVisibleItemIndex 3 and no scroll to start running, this yields false. During
        // scrollToStart it stays true even before index 0 is reached.
        autoScrollEnabled.value = scrollToStartInProgress.value || scrollState.firstVisibleItemIndex == 0
    }

    @JvmName("isAutoScrollEnabledJvm")
    fun isAutoScrollEnabled(): Boolean {
        return autoScrollEnabled.value
    }

    fun scrollToStart() {
        // Cancelling the previous job keeps at most one scroll to start running.
        job?.cancel()
        autoScrollEnabled.value = true
        scrollToStartInProgress.value = true
        job = coroutineScope.launch {
            try {
                scrollState.scrollToItem(0, 0)
            } finally {
                onScrollToStartFinished()
                updateAutoScrollEnabled()
            }
        }
    }

    private fun onScrollToStartFinished() {
        scrollToStartInProgress.value = false
    }
}
