package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Прокручивает список каналов к выбранному элементу и выставляет фокус.
 */
class ChannelScrollSuspend(
    private val channelsState: ContentData,
    private val listState: LazyListState,
    private val scrollOffset: Int,
    private val focusRequester: FocusRequester
) {
    suspend fun run(scope: CoroutineScope) {
        if (!channelsState.needToAutoFocus) {
            return
        }
        val selected = channelsState.initialFocusIndex
        // A negative initialFocusIndex falls back to the first item.
        val index = if (selected < 0) 0 else selected
        // The negative offset places the item scrollOffset pixels below the top edge.
        listState.scrollToItem(index, -scrollOffset)
        // Focus is requested only after the scroll finishes.
        focusRequester.requestFocus()
    }
}
