/*
 * Builds a speech-bubble outline: a rectangle with rounded corners and a small rounded arrow
 * hanging below the bottom edge, centred at arrowPositionX. The path runs clockwise from the end
 * of the top-left corner, draws each corner as a quadratic curve whose control point is the sharp
 * corner, and inserts the arrow while walking the bottom edge from right to left. All three
 * constructor values are pixels in the shape's own coordinates.
 */
package ru.renritec.common.likes.main.composable.popup

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The arrow's base spans arrowPositionX ± arrowSize, so the outline stays one non-crossing loop
 * only when radius is at most half the width and height and arrowPositionX lies between radius +
 * arrowSize and width − radius − arrowSize.
 */
internal class BubbleArrowShape(
    private val radius: Float,
    private val arrowSize: Float,
    private val arrowPositionX: Float,
) : Shape {
    /**
     * layoutDirection and density are not read, so the arrow is not mirrored in right-to-left
     * layouts. With arrowSize 6 the arrow sides end 6/2.2 ≈ 2.73 below the bottom edge, and the
     * tip curve, controlled at depth 6, peaks at 0.25·2.73 + 0.5·6 + 0.25·2.73 ≈ 4.36 below it.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ) = Outline.Generic(
        Path().apply {
            reset()

            // The origin is the top-left of the bounds; the arrow lies past size.height, outside
            // them.
            val startRectPointX = 0f
            val startRectPointY = 0f

            // move to top line
            moveTo(
                x = startRectPointX + radius,
                y = startRectPointY,
            )

            lineTo(
                x = startRectPointX + size.width - radius,
                y = startRectPointY,
            )

            // draw topRight corner
            quadraticBezierTo(
                x1 = startRectPointX + size.width,
                y1 = startRectPointY,
                x2 = startRectPointX + size.width,
                y2 = startRectPointY + radius,
            )

            // draw right line
            lineTo(
                x = startRectPointX + size.width,
                y = startRectPointY + size.height - radius,
            )

            // draw bottomRight corner
            quadraticBezierTo(
                x1 = startRectPointX + size.width,
                y1 = startRectPointY + size.height,
                x2 = startRectPointX + size.width - radius,
                y2 = startRectPointY + size.height,
            )

            // draw bottom line to arrow
            lineTo(
                x = startRectPointX + arrowPositionX + arrowSize,
                y = startRectPointY + size.height,
            )

            // draw right side of arrow
            lineTo(
                x = startRectPointX + arrowPositionX + (arrowSize / 2.2f),
                y = startRectPointY + size.height + (arrowSize / 2.2f),
            )

            // draw arrow tip
            quadraticBezierTo(
                x1 = startRectPointX + arrowPositionX,
                y1 = startRectPointY + size.height + arrowSize,
                x2 = startRectPointX + arrowPositionX - (arrowSize / 2.2f),
                y2 = startRectPointY + size.height + (arrowSize / 2.2f),
            )

            // draw left side of arrow
            lineTo(
                x = startRectPointX + arrowPositionX - arrowSize,
                y = startRectPointY + size.height,
            )

            // draw bottom line of end of arrow
            lineTo(
                x = startRectPointX + radius,
                y = startRectPointY + size.height,
            )

            // draw bottomLeft corner
            quadraticBezierTo(
                x1 = startRectPointX,
                y1 = startRectPointY + size.height,
                x2 = startRectPointX,
                y2 = startRectPointY + size.height - radius,
            )

            // draw left line
            lineTo(
                x = startRectPointX,
                y = startRectPointY + radius,
            )

            // draw topLeft corner
            quadraticBezierTo(
                x1 = startRectPointX,
                y1 = startRectPointY,
                x2 = startRectPointX + radius,
                y2 = startRectPointY,
            )
            // Joins the end of the top-left corner back to the start point (radius, 0), sealing
            // the loop for filling and clipping.
            close()
        }
    )
}
