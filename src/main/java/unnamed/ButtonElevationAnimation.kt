/*
 * Drives a button's elevation Animatable toward a target, snapping instantly when disabled and
 * otherwise animating from the interaction implied by the current target.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.unit.Dp
/**
 * Moves [animatable] to [target]: snaps when disabled, otherwise animates starting from the
 * interaction that matches the current target elevation.
 */
internal suspend fun ElevationSpec.animateToValue(
    animatable: Animatable,
    target: Float,
    enabled: Boolean,
    interaction: Interaction?
) {
    // Returns early when the target is unchanged, so no animation restarts.
    if (animatable.targetValue == Dp(target)) {
        return
    }
    if (!enabled) {
        animatable.snapTo(Dp(target))
    } else {
        val current = animatable.targetValue
        // Infers the previous interaction from the current target, e.g. 8dp yields a press;
        // unmatched values give null.
        val lastInteraction: Interaction? = when (current) {
            Dp(8.0f) -> PressInteraction(0L)
            Dp(4.0f) -> HoverInteraction()
            Dp(4.0f) -> FocusInteraction()
            else -> null
        }
        animatable.animateElevation(target, lastInteraction, interaction)
    }
}
