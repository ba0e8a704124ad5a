/*
 * Scope whose one composable Content function renders a WheelPickerContent.
 */
package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.runtime.Composable

internal interface IWheelPickerContentWrapperScope {
    @Composable
    fun Content(content: WheelPickerContent)
}
