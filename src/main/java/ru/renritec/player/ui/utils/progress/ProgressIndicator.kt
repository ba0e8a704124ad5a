/*
 * Draws an indeterminate spinner: a round-capped arc with a sweep gradient that fades to
 * transparent, rotated continuously by an infinite transition. Stroke, inset offset and brush are
 * remembered from the parameters, and only the animated angle changes per frame to redraw the
 * Canvas.
 */
package ru.renritec.player.ui.utils.progress

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val DEFAULT_COLOR = Color(0xFF00A1E7)

/**
 * A linear 1000 ms tween repeated forever, paired with the 0 to 360 range below, gives one full
 * turn per second at constant speed.
 */
private val DEFAULT_ANIMATION_SPEC = infiniteRepeatable<Float>(
    animation = tween(
        durationMillis = 1000,
        delayMillis = 0,
        easing = LinearEasing,
    ),
)

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = DEFAULT_COLOR,
    strokeWidth: Dp = 4.dp,
    size: Dp = 24.dp,
    spec: InfiniteRepeatableSpec<Float> = DEFAULT_ANIMATION_SPEC,
) {
    val density: Density = LocalDensity.current
    val transition: InfiniteTransition = rememberInfiniteTransition(label = "ProgressIndicator")
    val stroke = remember(strokeWidth) {
        Stroke(
            width = with(density) { strokeWidth.toPx() },
            cap = StrokeCap.Round,
        )
    }
    val radius: Float = remember(stroke) { stroke.width / 2 }
    // The arc box is inset by half the stroke on each side, because a stroke is centered on its
    // path and would otherwise be clipped at the Canvas edge.
    val offset: Offset = remember(radius) { Offset(x = radius, y = radius) }
    // The sweep runs around the Canvas center from the 3 o'clock direction: transparent at 0°,
    // full color from 288° (0.8 of a turn) on, so the arc's tail fades in.
    val brush: Brush = remember(color) {
        Brush.sweepGradient(
            0.0F to Color.Transparent,
            0.8F to color,
            1.0F to color,
        )
    }
    val angle: Float by transition.animateValue(
        initialValue = 0.0F,
        targetValue = 360.0F,
        typeConverter = Float.VectorConverter,
        animationSpec = spec,
        label = "ProgressIndicatorAnimation",
    )
    // The arc covers 36° to 324°, leaving a 72° gap around the gradient's transparent seam.
    val startArgle = 36.0F
    val sweepAngle = 288.0F
    Canvas(modifier = modifier.size(size)) {
        // A full stroke is subtracted from the width to size the arc box, and only the width is
        // read because size() makes the Canvas square. Example: 24dp at density 2 is 48px with an
        // 8px stroke, giving a 40px box at (4,4).
        val actualSize = this.size.width - stroke.width
        val center = this.center
        // Rotating the arc and gradient together keeps the fade on the arc's tail as it spins.
        withTransform(
            transformBlock = {
                rotate(
                    degrees = angle,
                    pivot = center,
                )
            },
            drawBlock = {
                drawArc(
                    brush = brush,
                    startAngle = startArgle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = offset,
                    size = Size(actualSize, actualSize),
                    style = stroke,
                )
            }
        )
    }
}
