package ru.renritec.uikit.kids.view.wheelpicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Centers content in a box whose size is fixed only along the orientation axis; the other axis is
 * left to the modifier.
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
            // The caller's modifier comes first, so its own size settings run before this one.
            ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation.Vertical -> modifier.height(size)
            ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation.Horizontal -> modifier.width(size)
        }
    ) {
        content()
    }
}
