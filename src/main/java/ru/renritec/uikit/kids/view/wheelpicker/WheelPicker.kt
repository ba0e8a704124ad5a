/*
 * Draws a scrolling wheel of items along one axis. ItemSizeBox gives each item a fixed slot on
 * that axis, and WheelPicker puts the content list in a LazyColumn or LazyRow driven by
 * state.lazyListState with a snapping fling. The viewport holds 2 * unfocusedCount + 1 slots. The
 * item at state.currentIndex is scaled by scaleRatio, and the others are faded to alphaRatio. The
 * focus composable is drawn behind the list, so it can mark the middle slot.
 */
package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * Fixes only the size along the scrolling axis and centres the content, leaving the cross axis to
 * the content itself.
 */
@Composable
internal fun ItemSizeBox(
    modifier: Modifier = Modifier,
    orientation: ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation,
    size: Dp,
    content: @Composable () -> Unit = {}
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = when (orientation) {
            ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation.Vertical -> modifier.height(size)
            ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation.Horizontal -> modifier.width(size)
        }
    ) {
        content()
    }
}

/**
 * The wheel: [unfocusedCount] items on each side of the focused one, which is drawn at [scaleRatio] while the others
 * fade to [alphaRatio]; a fling snaps to an item. Written from its callers (the avatar and string choosers).
 */
@Composable
internal fun WheelPicker(
    modifier: Modifier = Modifier,
    orientation: WheelOrientation = WheelOrientation.Vertical,
    state: WheelPickerState = rememberWheelPickerState(),
    content: List<WheelPickerContent>,
    itemSize: Dp,
    alphaRatio: Float = 1f,
    scaleRatio: Float = 1f,
    unfocusedCount: Int = 1,
    focus: @Composable () -> Unit = {},
    contentWrapper: @Composable IWheelPickerContentWrapperScope.(item: WheelPickerContent, state: WheelPickerState, index: Int) -> Unit =
        { item, _, _ -> Content(item) },
    itemContent: @Composable (WheelPickerContent) -> Unit,
) {
    // Keyed on itemContent, so the scope is rebuilt only when that lambda changes. The default
    // contentWrapper calls Content, which renders itemContent.
    val scope = remember(itemContent) {
        object : IWheelPickerContentWrapperScope {
            @Composable
            override fun Content(content: WheelPickerContent) = itemContent(content)
        }
    }
    // The viewport holds the focused slot plus unfocusedCount slots on each side; for example,
    // 40.dp items with unfocusedCount 1 give 120.dp.
    val length = itemSize * (unfocusedCount * 2 + 1)
    // Padding of unfocusedCount slots at each end lets the first and last items scroll into the
    // middle slot; with the numbers above, item 0 sits at 40..80.dp.
    val padding = itemSize * unfocusedCount
    // Built on the same lazyListState the list scrolls, so a fling ends aligned to an item.
    val fling = rememberSnapFlingBehavior(state.lazyListState)
    val items: LazyListScope.() -> Unit = {
        items(content.size) { index ->
            val focused = index == state.currentIndex
            ItemSizeBox(
                modifier = Modifier.graphicsLayer {
                    // Only the focused item stays fully opaque and only it is scaled; the default
                    // ratios of 1 leave every item unchanged.
                    alpha = if (focused) 1f else alphaRatio
                    scaleX = if (focused) scaleRatio else 1f
                    // Copies scaleX, so both axes scale equally; it must come after the scaleX
                    // assignment.
                    scaleY = scaleX
                },
                orientation = orientation,
                size = itemSize,
            ) { scope.contentWrapper(content[index], state, index) }
        }
    }
    // Box stacks children in order, so focus() lies under the list.
    Box(modifier, contentAlignment = Alignment.Center) {
        focus()
        when (orientation) {
            WheelOrientation.Vertical -> LazyColumn(Modifier.height(length), state.lazyListState, PaddingValues(vertical = padding),
                flingBehavior = fling, horizontalAlignment = Alignment.CenterHorizontally, content = items)
            WheelOrientation.Horizontal -> LazyRow(Modifier.width(length), state.lazyListState, PaddingValues(horizontal = padding),
                flingBehavior = fling, verticalAlignment = Alignment.CenterVertically, content = items)
        }
    }
}
