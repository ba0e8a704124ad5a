/*
 * Builds a Compose Shape for a tooltip arrow: a triangle whose tip sits at the middle of one edge
 * and whose base fills the opposite edge, with both sides drawn as S-shaped cubic curves instead
 * of straight lines. The direction picks which edge holds the tip, and the outline is rebuilt from
 * the current size on every call and returned as a generic path outline.
 */
package ru.renritec.uikit.view.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Стрелочка для тултипов
 * @param direction направление стрелочки
 */
class CurvedTriangleShape(private val direction: TooltipArrowDirection) : Shape {
    /**
     * Only size and direction shape the path, so the same arrow is drawn in left-to-right and
     * right-to-left layouts.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Each branch is the same figure rotated: a curve's first control point lies on the tip's
        // edge, so it leaves the tip parallel to the base, and its second lies on the base edge,
        // so it meets the base flat.
        val path = when (direction) {
            // For a 20x10 size the tip is at (10, 0), the right curve uses controls (13, 0) and
            // (16, 10) to reach (20, 10), and the left curve mirrors it back through (4, 10) and
            // (7, 0).
            TooltipArrowDirection.TOP -> Path().apply {
                // Старт в верхнем центре
                moveTo(size.width / 2, 0f)

                // Правая дуга
                cubicTo(
                    size.width * 0.65f, 0f,
                    size.width * 0.8f, size.height,
                    size.width, size.height
                )

                // Нижняя прямая
                lineTo(0f, size.height)

                // Левая дуга
                cubicTo(
                    size.width * 0.2f, size.height,
                    size.width * 0.35f, 0f,
                    size.width / 2, 0f
                )
            }

            // The tip is at the middle of the right edge and the base runs along the left edge.
            TooltipArrowDirection.RIGHT -> Path().apply {
                // Старт в правом центре
                moveTo(size.width, size.height / 2)

                // Нижняя дуга
                cubicTo(
                    size.width, size.height * 0.65f,
                    0f, size.height * 0.8f,
                    0f, size.height
                )

                // Левая прямая
                lineTo(0f, 0f)

                // Верхняя дуга
                cubicTo(
                    0f, size.height * 0.2f,
                    size.width, size.height * 0.35f,
                    size.width, size.height / 2
                )
            }

            // This is the TOP branch flipped vertically, with the tip at bottom center and the
            // base along the top edge.
            TooltipArrowDirection.BOTTOM -> Path().apply {
                // Старт в нижнем центре
                moveTo(size.width / 2, size.height)

                // Правая дуга
                cubicTo(
                    size.width * 0.65f, size.height,
                    size.width * 0.8f, 0f,
                    size.width, 0f
                )

                // Верхняя прямая
                lineTo(0f, 0f)

                // Левая дуга
                cubicTo(
                    size.width * 0.2f, 0f,
                    size.width * 0.35f, size.height,
                    size.width / 2, size.height
                )
            }

            // This is the RIGHT branch mirrored horizontally, with the tip at the middle of the
            // left edge.
            TooltipArrowDirection.LEFT -> Path().apply {
                // Старт в левом центре
                moveTo(0f, size.height / 2)

                // Нижняя дуга
                cubicTo(
                    0f, size.height * 0.65f,
                    size.width, size.height * 0.8f,
                    size.width, size.height
                )

                // Правая прямая
                lineTo(size.width, 0f)

                // Верхняя дуга
                cubicTo(
                    size.width, size.height * 0.2f,
                    0f, size.height * 0.35f,
                    0f, size.height / 2
                )
            }
        }
        // The last curve of every branch ends at its starting point, so the contour is closed
        // without an explicit close() call.
        return Outline.Generic(path)
    }
}
