/*
 * Draws a full-screen loading indicator: an infinite transition drives one integer from 0 to 720,
 * and a centered Canvas turns it into two concentric arcs. The arcs' start angles turn at
 * different rates while their shared sweep shrinks and then reverses.
 */
package ru.renritec.uikit.tv.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor

/**
 * Вью, индикацирующая загрузку.
 * [indicatorSize] - размер логотипа.
 * [innerPadding] - отступ между внутренней фигурой и логотипом, по умолчанию 10 dp.
 * [outerIndicatorColor] - цвет внешней дуги, по умолчанию RenritecColor.Cerulean.
 * [innerIndicatorColor] - цвет внутренней дуги (рисуется внутри внешней), по умолчанию RenritecColor.White.
 * [backgroundColor] - цвет фона вокруг индикатора, по умолчанию RenritecColor.DeepBlack.
 * [sweepAngle] - угол разворота фигуры, по умолчанию полный оборот (360 градусов), для точности угол в float, а не int
 * [strokeWidth] - ширина линии индикатора, геометрических фигур.
 * */
@Composable
fun LoaderView(
    indicatorSize: Dp = 64.dp,
    innerPadding: Dp = 10.dp,
    outerIndicatorColor: Color = RenritecColor.Cerulean,
    innerIndicatorColor: Color = RenritecColor.White,
    backgroundColor: Color = RenritecColor.DeepBlack,
    sweepAngle: Float = 360F,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) {
    val density = LocalDensity.current
    val infiniteTransition = rememberInfiniteTransition()

    // Counts linearly from 0 to SWEEP_ANGLE_INT over DURATION_3500 ms, then restarts from 0.
    // Reading it inside the Canvas redraws the arcs on every frame.
    val currentArcStartAngle by infiniteTransition.animateValue(
        0,
        SWEEP_ANGLE_INT,
        Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = AnimationConst.DURATION_3500,
                easing = LinearEasing,
            ),
        ),
    )

    // Remembered without keys, so this uses the first composition's values. With the defaults, 64
    // dp minus 10 dp gives a 54 dp inner square.
    val innerIndicatorSizePx: Float = remember {
        with(density) { indicatorSize.toPx() - innerPadding.toPx() }
    }
    // Half the padding goes on each side to center the inner square: 5 + 54 + 5 = 64 dp with the
    // defaults.
    val innerIndicatorPaddingPx: Float = remember {
        with(density) { innerPadding.toPx() / 2 }
    }

    val stroke = with(density) {
        Stroke(
            width = strokeWidth.toPx(),
            cap = StrokeCap.Square,
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // Alignment.Center overrides the Box's TopStart, so the indicator sits in the middle of
        // the background.
        Canvas(
            modifier = Modifier
                .align(Alignment.Center)
                .size(indicatorSize),
        ) {
            // The outer arc turns three times as fast as the counter. At 720 it reaches 2160,
            // which is 0 modulo 360, so the start angle does not jump when the animation restarts.
            val startAngle = currentArcStartAngle.toFloat() * 3
            // With the default 360, the sweep falls to 0 at counter 360 and then to -360, where a
            // negative sweep draws counter-clockwise. At restart it jumps from -360 back to 360,
            // and both are full circles.
            val outerSweepAngle = sweepAngle - currentArcStartAngle

            // Without topLeft or size, this arc spans the whole Canvas.
            drawArc(
                color = outerIndicatorColor,
                startAngle = startAngle,
                sweepAngle = outerSweepAngle,
                useCenter = false,
                style = stroke,
            )
            // Twice the counter rate reaches 1440 at 720, also a multiple of 360. The inner sweep
            // always equals the outer one.
            val innerStartAngle = currentArcStartAngle.toFloat() * 2
            val innerSweepAngle = sweepAngle - currentArcStartAngle

            drawArc(
                color = innerIndicatorColor,
                startAngle = innerStartAngle,
                sweepAngle = innerSweepAngle,
                useCenter = false,
                topLeft = Offset(innerIndicatorPaddingPx, innerIndicatorPaddingPx),
                size = Size(innerIndicatorSizePx, innerIndicatorSizePx),
                style = stroke,
            )
        }
    }
}

/**
 * Two turns per cycle, so both start-angle multipliers end on whole circles.
 */
private const val SWEEP_ANGLE_INT = 720

private object AnimationConst {
    /**
     * Length in milliseconds of one pass from 0 to 720.
     */
    const val DURATION_3500 = 3500
}
