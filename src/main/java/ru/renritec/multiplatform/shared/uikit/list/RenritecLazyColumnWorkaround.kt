/*
 * Adjusts the scroll position after the items change, using lastItems as the previous list. It
 * finds the first visible item whose key was also in lastItems. Then it walks the visible items
 * after that item from the bottom up and scrolls to a nearest index computed from the old and new
 * items, using an offset built from the item sizes. It does nothing unless the flag is set and
 * itemsKey is given.
 */
package ru.renritec.multiplatform.shared.uikit.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList

internal class RenritecLazyColumnWorkaround(
    private val useWorkaroundForDisableAutoScrollInPrevPagination: Boolean,
    private val itemsKey: ((value: Any) -> Any)?,
    private val footerMaxSizeProvider: FooterMaxSizeProvider?,
    private val items: ImmutableList<Any>,
    private val lastItems: MutableState<ImmutableList<Any>?>,
    private val lazyListState: MutableState<LazyListState>,
) {
    suspend operator fun invoke() {
        if (!useWorkaroundForDisableAutoScrollInPrevPagination) return
        itemsKey ?: return
        val nearestItems = findNearestItems(
            keyForFindNearestIndex = itemsKey,
            currentItems = items,
            lastItems = lastItems.value,
        )
        // The anchor is the first visible item whose key was in the previous list; without one,
        // nothing is scrolled.
        val targetScrollItem = lazyListState.value.layoutInfo.visibleItemsInfo.firstOrNull{
            lastItems.value?.containsKey(it.key) ?: false
        } ?: return
        // Starts at the total size of all visible items, e.g. four 100px rows give 400.
        var currentItemOffset = lazyListState.value.layoutInfo.visibleItemsInfo.sumOf {
            it.size
        }
        // These are the visible items after the anchor, last one first; with visible indices 5 to
        // 8 and anchor 5, this gives 8, 7, 6.
        val afterItems = lazyListState.value
            .layoutInfo.visibleItemsInfo
            .toMutableList()
            .dropWhile { it != targetScrollItem }
            .drop(1)
            .reversed()
        var index: Int?
        val footerSize = getFooterSize(footerMaxSizeProvider)
        afterItems.forEach { item ->
            index = nearestItems.keys.lastOrNull { it < item.index }
            if (index != null) {
                // When the found entry maps to this very item, the item's own size is added too.
                val itemOffset = if (nearestItems[index] == item.index) {
                    currentItemOffset + item.size
                } else {
                    currentItemOffset
                }
                lazyListState.value.scrollToItem(
                    index = index!!,
                    scrollOffset = itemOffset + if (item.index == items.lastIndex) footerSize else 0
                )
            }
            // With 100px rows the base offset grows 400, 500, 600 as the walk moves up.
            currentItemOffset += item.size
        }
    }

}
