/*
 * Renders the item at a lazy-list index inside an ItemSizeBox and delegates its drawing to
 * WheelPickerItemContent. Items are read from items by position, but the index passed to the
 * wrapper comes from searching itemsOuter, so the two lists must match for the two indices to
 * agree.
 */
package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class WheelPickerItemLambda(
    private val items: List<ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent>,
    private val orientation: ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation,
    private val itemSize: Float,
    private val focusedItemScale: Float,
    private val contentWrapper: @Composable WheelPickerContentWrapperScope?.(item: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent, state: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState?, index: Int) -> Unit,
    contentWrapperScope: WheelPickerContentWrapperScope?,
    state: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState?,
    private val itemsOuter: List<ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val content = items[index]
        // Every slot gets the same size, itemSize * focusedItemScale, whatever its focus; for
        // example, 40f and 1.2f give 48.dp.
        ItemSizeBox(
            orientation = orientation,
            size = (itemSize * focusedItemScale).dp,
            content = {
                ru.renritec.uikit.kids.view.wheelpicker.WheelPickerItemContent(
                    contentWrapper = contentWrapper,
                    item = content,
                    items = itemsOuter
                )()
            }
        )
    }

}
