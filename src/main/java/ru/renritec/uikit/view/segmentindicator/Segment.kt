/*
 * Draws one segment as a 3 dp tall box with rounded corners, filled with the active or inactive
 * color from a SegmentColors, and adds a themed preview.
 */
package ru.renritec.uikit.view.segmentindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.renritec.uikit.theme.RenritecTheme

/**
 * Сегмент (палочка) в композе
 */
@Composable
fun Segment(
    isActive: Boolean = false,
    colors: SegmentColors,
    modifier: Modifier = Modifier,
) {
    // Only the getter for the current flag is called, and the by delegate reads that State's
    // value, so a new color value redraws the box.
    val color by if (isActive) {
        colors.activeColor()
    } else {
        colors.inactiveColor()
    }
    // The 1.5 dp corner radius is half the 3 dp height, so both ends come out fully rounded.
    Box(
        modifier.height(3.dp)
            .background(color, RoundedCornerShape(1.5.dp)),
    )
}

@Preview
@Composable
private fun DescriptionPreview() {
    // The preview shows the stored active, full-width segment inside RenritecTheme.
    RenritecTheme(content = ComposableSingletonsSegmentKt.lambda1)
}
