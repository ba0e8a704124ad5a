/*
 * Moves focus back to the subscription whose product code matches the one to restore, using the
 * focus requester at the same index as that item in the list.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

private class ScrollToProductContinuation(
    private val `$subscriptions`: ReadOnlyList<SubscriptionItem>,
    private val `$listState`: LazyListState,
    private val `$focusRequesters`: List<FocusRequester>,
    private val `$restoreProductCode`: String,
) {
    /**
     * Restores focus on the previously selected product and, if it is visible,
     * keeps the list at its current scroll position.
     */
    suspend fun scroll() {
        if (`$subscriptions`.isEmpty()) return

        // Falls back to the first item when no product code matches; the focus requester list must
        // be at least as long as the subscriptions list.
        val indexToFocus = `$subscriptions`
            .indexOfFirst { it.productCode == `$restoreProductCode` }
            .takeIf { it >= 0 } ?: 0

        val itemIsVisible = `$listState`.layoutInfo.visibleItemsInfo.any {
            it.index == indexToFocus
        }

        `$focusRequesters`[indexToFocus].requestFocus()
        if (itemIsVisible) {
            `$listState`.requestScrollToItem(
                `$listState`.firstVisibleItemIndex,
                `$listState`.firstVisibleItemScrollOffset,
            )
        }
    }
}
