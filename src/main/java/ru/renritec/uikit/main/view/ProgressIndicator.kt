/*
 * Draws a spinning loading indicator: an open arc with a colour fade, rotated continuously on a
 * Compose canvas. An infinite transition produces the rotation angle, and the stroke is sized in
 * pixels from the current density. The draw lambda rotates the canvas around its centre, delegates
 * the arc to a private DrawScope helper, then undoes the rotation.
 */
package ru.renritec.uikit.main.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = RenritecColor.cadetBlue,
    size: Dp = 20.dp,
    strokeWidth: Dp = 4.dp,
    durationMillis: Int = 1000,
) {
    // Animates from 0 to 360 degrees with linear easing and repeats forever, so the spin speed is
    // constant and each turn takes durationMillis; the default 1000 gives one turn per second.
    val infiniteTransaction = rememberInfiniteTransition(label = "ProgressIndicator")
    val rotation = infiniteTransaction.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing,
            )
        ),
        label = "ProgressIndicatorAnimation"
    )
    val density = LocalDensity.current
    // Stroke needs pixels, so the Dp width is converted with the current density; the round cap
    // makes each arc end rounded, reaching half a stroke width past the sweep.
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }

    // A 288° arc leaves a 72° gap in the circle
    val startAngle = 72f / 2
    val sweepAngle = 288f

    Canvas(
        modifier = modifier
            .size(size)
            .appiumTag("circular_progress_indicator"),
        onDraw = {
            // Inset the arc by half the stroke width so it stays inside the canvas
            val inset = stroke.width / 2
            val size = this.size.width - (inset * 2)

            val originalSize = drawContext.size

            drawContext.canvas.save()

            try {
                // The rotation is applied to the transform before the arc is drawn, so the
                // gradient turns together with the arc and its faded tail keeps trailing behind.
                drawContext.transform.rotate(rotation.value, center)

                // With size 20.dp and strokeWidth 4.dp at density 2, the canvas is 40 px, the
                // inset is 4 px, and the arc is drawn in a 32 px square at (4, 4), so the whole
                // stroke fits.
                drawRoundedCircularIndicator(color, startAngle, sweepAngle, inset, size, stroke)
            } finally {
                // Runs in finally so the rotation is undone even if drawing throws, leaving later
                // drawing in this scope unrotated.
                drawContext.canvas.restore()

                drawContext.size = originalSize
            }
        }
    )
}

private fun DrawScope.drawRoundedCircularIndicator(
    color: Color,
    startAngle: Float,
    sweepAngle: Float,
    diameterOffset: Float,
    size: Float,
    style: Stroke,
) {
    // The sweep gradient runs from transparent at 0 degrees to full colour at 360. Over an arc
    // from 36 to 324 degrees, the stroke fades from nearly transparent at its start to nearly full
    // colour at its end.
    drawArc(
        brush = Brush.sweepGradient(0f to Color.Transparent, 1f to color),
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(size, size),
        style = style
    )
}
