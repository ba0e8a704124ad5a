package ru.renritec.rutubecore.ui.fragment.chat.autoscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Инструмент для управления авто-скроллом в [LazyColumn] с поддержкой реверса из коробки.
 */
class AutoScrollLazyListHelper(
    val scrollState: LazyListState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Holds the running scroll so a later scrollToStart can cancel it first.
     */
    private var scrollJob: Job? = null

    private var isAutoScrollEnabled by mutableStateOf(true)
    /**
     * Both flags are Compose state, so reading them during composition triggers recomposition when
     * they change.
     */
    private var isScrollingByHelper by mutableStateOf(false)

    /**
     * Stays on during the helper's own animation, so passing positions don't switch it off;
     * otherwise on only when item 0 is first visible.
     */
    fun calculateState() {
        isAutoScrollEnabled = isScrollingByHelper ||
                scrollState.firstVisibleItemIndex == 0
    }

    /**
     * - истина, если auto-scroll включен.
     * - Auto-scroll включается при получении новых данных,
     * если пользователь находиться внизу списка.
     * - Auto-scroll выключается, когда пользователь прокручивает список; прокрутка через [scrollToStart] его не выключает (lazyState не дает информации о том, что список автоматически проскролился)
     */
    @JvmName("isAutoScrollEnabledJvm")
    fun isAutoScrollEnabledJvm(): Boolean = isAutoScrollEnabled

    fun scrollToStart() {
        scrollJob?.cancel()
        // Set before launching, so calculateState during the animation keeps auto-scroll on.
        isAutoScrollEnabled = true
        isScrollingByHelper = true
        scrollJob = coroutineScope.launch {
            try {
                scrollState.animateScrollToItem(0)
            } finally {
                // Cleared in finally, so it resets on cancellation as well as completion.
                isScrollingByHelper = false
                // Re-checks the real position; if the list did not end at item 0, auto-scroll
                // turns off.
                calculateState()
            }
        }
    }
}
