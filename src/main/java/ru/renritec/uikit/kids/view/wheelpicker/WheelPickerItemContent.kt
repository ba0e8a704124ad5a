/*
 * Renders one item by calling contentWrapper with a null receiver and a null state. The index it
 * passes is looked up from the item's position in items.
 */
package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.runtime.Composable

internal class WheelPickerItemContent(
    private val contentWrapper: @Composable WheelPickerContentWrapperScope?.(item: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent, state: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState?, index: Int) -> Unit,
    private val item: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent,
    private val items: List<ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent>
    ) {
    @Composable
    operator fun invoke() {
        // indexOf returns the first equal element, so equal data-class items all get the first
        // one's index, and an item that is absent gives -1.
        contentWrapper(null, item, null, items.indexOf(item))
    }
}
