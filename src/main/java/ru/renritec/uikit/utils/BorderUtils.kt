package ru.renritec.uikit.utils

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applies a colored divider line to a Composable UI element, positioned relative to the element's boundaries.
 *
 * @param location Specifies the location of the divider line relative to the element (e.g., [DividerLocation.Top]).
 * @param thickness The thickness of the divider line in dp. Defaults to 1dp.
 * @param color The color of the divider line. Defaults to [Color.Black].
 */
fun Modifier.drawDivider(
    location: DividerLocation,
    thickness: Dp = 1.dp,
    color: Color = Color.Black
) = composed {
    val density = LocalDensity.current
    // Keyed on density so the pixel width is recomputed when density changes.
    val thicknessPx = remember(thickness, density) { with(density) { thickness.toPx() } }
    val onDraw: DrawScope.() -> Unit = remember(thicknessPx, location, color) {
        {
            // Size is read at draw time, so resizing needs no new lambda.
            val width = size.width
            val height = size.height
            // The stroke is centred on the line, so shifting it by half the thickness keeps the
            // whole stroke inside the bounds. For example, 1dp at density 3 is 3px: a top line at
            // y=1.5 covers 0 to 3.
            val strokeWidthHalf = thicknessPx / 2

            val startOffset = when (location) {
                DividerLocation.Top -> Offset(0f, strokeWidthHalf)
                DividerLocation.Bottom -> Offset(0f, height - strokeWidthHalf)
                DividerLocation.Start -> Offset(strokeWidthHalf, 0f)
                DividerLocation.End -> Offset(width - strokeWidthHalf, 0f)
            }

            val endOffset = when (location) {
                DividerLocation.Top -> Offset(width, strokeWidthHalf)
                DividerLocation.Bottom -> Offset(width, height - strokeWidthHalf)
                DividerLocation.Start -> Offset(strokeWidthHalf, height)
                DividerLocation.End -> Offset(width - strokeWidthHalf, height)
            }

            drawLine(
                color = color,
                start = startOffset,
                end = endOffset,
                strokeWidth = thicknessPx
            )
        }
    }

    this.drawBehind(onDraw)
}
