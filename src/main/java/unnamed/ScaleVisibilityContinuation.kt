/*
 * Animates the scale to full size when visible and to 0.8 when hidden. It suspends until animateTo
 * finishes or is cancelled.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateScaleVisibility(
    animatedScale: Animatable<Float, AnimationVector1D>,
    isVisible: Boolean,
    animation: AnimationSpec<Float>
) {
    val target = if (isVisible) 1f else 0.8f
    animatedScale.animateTo(target, animation)
}
