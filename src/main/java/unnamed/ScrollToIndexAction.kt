/*
 * Jumps the lazy list straight to the given item index and pixel offset instead of animating
 * there.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState as LazyScrollState

class ScrollToIndexAction(private val owner: LazyScrollState, private val index: Int, private val scrollOffset: Int) {
    suspend fun invoke() {
        owner.snapToItemIndexInternal(index, scrollOffset, true)
    }
}
