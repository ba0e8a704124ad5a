/*
 * Supplies a modifier that paints a looping diagonal shimmer over content, using the theme's
 * surface and background colors.
 */
package ru.renritec.uikit.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import ru.renritec.uikit.theme.extendedColors

/**
 * composed lets each place that applies the modifier read the theme colors and remember its own
 * shimmer; durationMs is the length of one linear sweep before it restarts.
 */
fun Modifier.renritecShimmer(durationMs: Int = 3000): Modifier = composed {
    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(durationMillis = durationMs, easing = LinearEasing),
        repeatMode = RepeatMode.Restart,
    )
    // With stops 0, 0.5 and 1, the background color forms the bright middle of the band, with
    // surface2 on both edges.
    val colors = listOf(
        MaterialTheme.extendedColors.surface2,
        MaterialTheme.colors.background,
        MaterialTheme.extendedColors.surface2,
    )
    // Window bounds make the 150dp band, tilted 30 degrees, travel across the whole window rather
    // than only this element.
    val shimmer = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = defaultShimmerTheme.copy(
            animationSpec = animationSpec,
            blendMode = BlendMode.Color,
            rotation = 30f,
            shaderColors = colors,
            shaderColorStops = listOf(0f, 0.5f, 1f),
            shimmerWidth = 150.dp,
        )
    )
    shimmer(shimmer)
}
