/*
 * Draws an endlessly spinning gradient arc as a loading indicator. The style picks a color scheme
 * from AppLoaderDefaults, and the size picks a dimension token that sets both the outer canvas and
 * the inner arc square. An infinite transition supplies a rotation angle that the canvas reads on
 * each draw, so the arc and its gradient turn together around the canvas center.
 */
package ru.renritec.common.designsystem.main.components.loader

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.common.designsystem.core.extensions.toPx
import ru.renritec.common.designsystem.main.tokens.loader.AppLoaderDefaults
import ru.renritec.common.designsystem.main.tokens.loader.AppLoaderDimensions

@Composable
fun AppLoader(
    size: AppLoaderSize,
    style: AppLoaderStyle,
    modifier: Modifier = Modifier
) {
    val colorScheme = AppLoaderDefaults.colors(style = style)

    val performanceLoader = when (size) {
        AppLoaderSize.S -> AppLoaderDimensions.Size.S
        AppLoaderSize.M -> AppLoaderDimensions.Size.M
        AppLoaderSize.L -> AppLoaderDimensions.Size.L
    }

    // The angle climbs linearly from 0 to 360 over 1000 ms and then restarts, so the arc turns one
    // full circle per second at a steady speed.
    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
        )
    )

    // Half the gap between the container and loader sizes insets the arc square so it sits
    // centered; a container of 24 with a loader of 20 gives 2 on each side before toPx is applied.
    val loaderOffset = (performanceLoader.containerSize - performanceLoader.loaderSize).value.toPx / 2
    val strokeWidth = AppLoaderDimensions.strokeWidthDp.value.toPx

    Canvas(modifier = modifier.size(performanceLoader.containerSize), onDraw = {
        withTransform({ rotate(angle, pivot = center) }) {
            // The gradient and the arc are built inside the rotation, so the color bands keep
            // their place along the arc while it spins.
            val listColors = persistentListOf<Color>(
                colorScheme.loaderColor0,
                colorScheme.loaderColor50,
                colorScheme.loaderColor100,
            )
            val brush = Brush.sweepGradient(listColors)

            // Starting at 10 degrees and sweeping 260 leaves a 100 degree gap. The stroke is
            // centered on the arc's bounds, so half of its width reaches past the loader square.
            drawArc(
                brush = brush,
                startAngle = 10F,
                sweepAngle = 260F,
                useCenter = false,
                topLeft = Offset(loaderOffset, loaderOffset),
                size = Size(performanceLoader.loaderSize.toPx(), performanceLoader.loaderSize.toPx()),
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
        }
    })
}
