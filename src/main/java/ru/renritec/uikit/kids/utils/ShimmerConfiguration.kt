/*
 * Builds a Compose modifier that clips content to a rounded rectangle and sweeps a theme-coloured
 * shimmer across it. It starts from the library's default shimmer theme and overrides the timing,
 * angle, colours and width. It then passes that theme to rememberShimmer inside composed, so each
 * modified element remembers its own shimmer.
 */
package ru.renritec.uikit.kids.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import ru.renritec.uikit.theme.extendedColors

fun Modifier.renritecKidsShimmer(
    cornerRadius: Dp = 0.dp,
    blendMode: BlendMode = BlendMode.Src
) = composed {

    // The shimmer bounds are taken from the window, not from this element's own size.
    val shimmerBounds = ShimmerBounds.Window

    // Each pass lasts 3000 ms at constant speed and then restarts from the beginning instead of
    // reversing.
    val spec = infiniteRepeatable<Float>(
        animation = tween(durationMillis = 3000, easing = LinearEasing),
        repeatMode = RepeatMode.Restart
    )

    // Uses surface2 at both ends and background in the middle, matching the colour stops 0, 0.5
    // and 1 below.
    val gradientColors = listOf(
        MaterialTheme.extendedColors.surface2,
        MaterialTheme.colors.background,
        MaterialTheme.extendedColors.surface2,
    )

    val theme = defaultShimmerTheme

    val shimmer = rememberShimmer(
        shimmerBounds = shimmerBounds,
        theme = theme.copy(
            animationSpec = spec,
            blendMode = blendMode,
            rotation = 30f,
            shaderColors = gradientColors,
            shaderColorStops = listOf(0f, 0.5f, 1f),
            shimmerWidth = 150.dp,
        ),
    )

    // Clipping comes before the shimmer so the highlight stays inside the rounded corners. The
    // default 0 dp radius gives square corners.
    clip(RoundedCornerShape(cornerRadius))
        .shimmer(shimmer)
}
