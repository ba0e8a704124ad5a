/*
 * Builds a filled triangle outline that spans the given size, with its tip at the middle of the
 * edge named by the direction and its base along the opposite edge.
 */
package ru.renritec.uikit.kids.view.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import ru.renritec.uikit.view.tooltip.TooltipArrowDirection

internal class TriangleShape(private val triangleDirection: TooltipArrowDirection) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ) = Outline.Generic(
        path = when (triangleDirection) {
            // For a 20×10 size the tip is (10,0) and the base runs from (0,10) to (20,10); filling
            // closes the path back to the tip.
            TooltipArrowDirection.TOP -> Path().apply {
                moveTo(size.width / 2f, 0f)
                lineTo(0f, size.height)
                lineTo(size.width, size.height)
            }
            TooltipArrowDirection.RIGHT -> Path().apply {
                // Without moveTo the path starts at the origin, so the base is the left edge.
                lineTo(0f, size.height)
                lineTo(size.width, size.height / 2f)
            }
            TooltipArrowDirection.BOTTOM -> Path().apply {
                // Also starts at the origin, so the base is the top edge.
                lineTo(size.width, 0f)
                lineTo(size.width / 2, size.height)
            }
            TooltipArrowDirection.LEFT -> Path().apply {
                moveTo(size.width, 0f)
                lineTo(size.width, size.height)
                lineTo(0f, size.height / 2)
            }
        }
    )
}
