/*
 * Draws a traffic widget inside a rounded border, and in move mode draws four chevrons over it
 * that point to each edge. FocusableTrafficMonitor picks the border width and colour from the
 * focus and move flags, and places MoveModeOverlay over the widget at the widget's size.
 * MoveModeOverlay converts its sizes to pixels once per composition, then calls drawArrow four
 * times. All four calls share one Path and one Stroke. drawArrow rebuilds the shared path on each
 * call and undoes its canvas transform before it returns, so the order of the calls does not
 * matter.
 */
package ru.renritec.common.traffic.monitor.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/**
 * Draws a chevron of width size centred on position and rotated by direction degrees. It builds
 * the shape around the origin and then moves the canvas, so one path serves every position and
 * angle.
 */
fun DrawScope.drawArrow(
    path: Path,
    color: Color,
    position: Offset,
    direction: Float,
    size: Float,
    stroke: Stroke
) {
    // The path is shared between calls, so without this reset each arrow would also redraw the
    // segments of the arrows before it.
    path.reset()
    // With size 12, the points are (-6,-3), (0,3) and (6,-3): a "v" whose tip points down at 0
    // degrees.
    path.moveTo(-size / 2, -size / 4)
    path.lineTo(0f, size / 4)
    path.lineTo(size / 2, -size / 4)

    val previousSize = drawContext.size
    // The transform is undone in finally, so the next arrow, or any later drawing in this scope,
    // starts from an untranslated canvas even if drawPath throws.
    drawContext.canvas.save()
    try {
        drawContext.transform.apply {
            translate(position.x, position.y)
            // Positive degrees turn clockwise on screen, so 90 turns the down tip to the left and
            // 180 turns it up.
            rotate(direction, Offset.Zero)
        }
        drawPath(path, color, style = stroke)
    } finally {
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}

@Composable
internal fun FocusableTrafficMonitor(
    modifier: Modifier = Modifier,
    totalDl: Long,
    totalUl: Long,
    recentTraffic: ImmutableList<TrafficWidgetPoint>,
    isMoveMode: Boolean,
    isFocused: Boolean,
) {
    // The width animates between 0 and 2 dp, so gaining or losing focus fades the border in or
    // out. Move mode shows the border even without focus.
    val borderWidth by animateDpAsState(if (isFocused || isMoveMode) 2.dp else 0.dp)
    val borderColor = if (isMoveMode) {
        Color.Blue.copy(alpha = 0.8f)
    } else {
        MaterialTheme.colorScheme.primary
    }

    Box(
        modifier = modifier.border(borderWidth, borderColor, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The inner Box takes the widget's size, so the overlay's matchParentSize covers only the
        // widget.
        Box(contentAlignment = Alignment.TopStart) {
            TrafficMonitorWidget(
                downloadBytes = totalDl,
                uploadBytes = totalUl,
                recentTraffic = recentTraffic
            )
            if (isMoveMode) {
                MoveModeOverlay(Modifier.matchParentSize())
            }
        }
    }
}

@Composable
internal fun MoveModeOverlay(modifier: Modifier = Modifier) { // 'modifier' относится к Canvas
    // Создание переиспользуемых Path и Stroke
    val path = remember { Path() }
    val density = LocalDensity.current

    // Параметры стилизации
    val overlayColor = Color.Red.copy(alpha = 0.8f)
    // Вычисляем значения в пикселях в теле,
    // чтобы их можно было передать в DrawScope
    val strokeWidthPx = with(density) { 2.dp.toPx() }
    val arrowSizePx = with(density) { 12.dp.toPx() }
    val paddingPx = with(density) { 12.dp.toPx() }

    // Кэшируем Stroke объект
    val strokeStyle = remember(strokeWidthPx) {
        Stroke(width = strokeWidthPx)
    }

    // The canvas size comes from the caller's modifier. Each arrow sits paddingPx inside one edge,
    // centred along that edge.
    Canvas(modifier = modifier) {
        // Все вызовы drawArrow используют общие path и strokeStyle

        // Верхняя стрелка (^)
        drawArrow(
            path = path,
            color = overlayColor,
            position = Offset(x = size.width / 2, y = paddingPx),
            direction = 180f,
            size = arrowSizePx,
            stroke = strokeStyle
        )

        // Нижняя стрелка (v)
        drawArrow(
            path = path,
            color = overlayColor,
            position = Offset(x = size.width / 2, y = size.height - paddingPx),
            direction = 0f,
            size = arrowSizePx,
            stroke = strokeStyle
        )

        // Левая стрелка (<)
        drawArrow(
            path = path,
            color = overlayColor,
            position = Offset(x = paddingPx, y = size.height / 2),
            direction = 90f,
            size = arrowSizePx,
            stroke = strokeStyle
        )

        // Правая стрелка (>)
        drawArrow(
            path = path,
            color = overlayColor,
            position = Offset(x = size.width - paddingPx, y = size.height / 2),
            direction = -90f,
            size = arrowSizePx,
            stroke = strokeStyle
        )
    }
}
