/*
 * Draws a 20dp loading spinner: an infinite transition moves a Float from 0 to 360 once per second
 * with linear easing, and the Canvas rotates its drawing by that angle around its center. The
 * drawing is a 288° arc, stroked 3dp wide with round caps and coloured by a sweep gradient that
 * runs from transparent to solid blue. The composable computes the stroke and geometry, and the
 * private helper only draws.
 */
package ru.renritec.multiplatform.shared.uikit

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
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ru.renritec.multiplatform.core.appium.appiumTag

/**
 * Круговой индикатор загрузки с бесконечно вращающейся градиентной дугой.
 */
@Composable
public fun ProgressIndicator(
    modifier: Modifier = Modifier,
) {

    val infiniteTransition = rememberInfiniteTransition(label = "ProgressIndicator")
    // Linear easing restarts at 0 after 360, and both angles give the same orientation, so each
    // loop joins the next without a visible jump.
    val rotateState = infiniteTransition.animateValue(
        initialValue = 0f,
        targetValue = 360f,
        typeConverter = Float.VectorConverter,
        animationSpec = infiniteRepeatable(
            tween(1_000, easing = LinearEasing),
        ),
        label = "ProgressIndicatorAnimation",
    )
    // The delegate is read inside the draw lambda, so each animation frame redraws the Canvas
    // instead of recomposing it.
    val rotate by rotateState

    val density = LocalDensity.current
    // The dp width becomes pixels through the current density; at density 2 the stroke is 6px.
    val stroke = with(density) { Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round) }
    // The arc spans 36° to 324°, which leaves a 72° gap centred on 0° (3 o'clock).
    val startAngle = 72f / 2
    val sweepAngle = 288f
    // A stroke is centred on its path, so the arc is inset by half the width to keep it inside the
    // Canvas.
    val diameterOffset = stroke.width / 2

    Canvas(
        modifier = modifier
            .size(20.dp)
            .appiumTag("circular_progress_indicator"),
        onDraw = remember(diameterOffset, rotateState, stroke) {
            {
                // At density 2 the Canvas is 40px wide and the offset is 3px, so the arc box is
                // 34px and spans 3 to 37.
                val arcDimen = size.width - 2 * diameterOffset
                withTransform(
                    {
                        rotate(degrees = rotate, pivot = center)
                    },
                    {
                        drawRoundedCircularIndicator(
                            startAngle = startAngle,
                            sweepAngle = sweepAngle,
                            diameterOffset = diameterOffset,
                            arcDimen = arcDimen,
                            stroke = stroke,
                        )
                    },
                )
            }
        },
    )
}

/**
 * Отрисовывает круглый градиентный индикатор прогресса.
 *
 * @param startAngle Начальный угол дуги индикатора.
 * @param sweepAngle Угол, на который простирается дуга.
 * @param diameterOffset Смещение диаметра для позиционирования дуги.
 * @param arcDimen Размер диаметра дуги, используется для определения размера отображаемой дуги.
 * @param stroke Объект [Stroke], который определяет стиль линии для индикатора прогресса.
 */
private fun DrawScope.drawRoundedCircularIndicator(
    startAngle: Float,
    sweepAngle: Float,
    diameterOffset: Float,
    arcDimen: Float,
    stroke: Stroke,
) {
    // The gradient is drawn inside the rotation, so the fade turns with the arc; across 36° to
    // 324° it covers positions 0.1 to 0.9.
    val brush = Brush.sweepGradient(
        0f to Color.Transparent,
        1f to Color(0xFF00A1E7),
    )
    // With useCenter false only the outline is stroked, not a pie wedge.
    drawArc(
        brush = brush,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke,
    )
}
