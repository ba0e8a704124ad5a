/*
 * Moves the float held by animatable toward target, either by snapping or by animating. run reads
 * the current value and compares it with target through DpValue.isEqual. When elevation is
 * enabled, it picks an interaction from the value it is leaving and passes it, with the
 * constructor's interaction, to PressAnimator.animate.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
class AnimatedPressInteraction(
    private val animatable: Animatable2,
    private val target: Float,
    private val isElevationEnabled: Boolean,
    private val defaultPressConfig: PressConfig,
    private val interaction: Event2?
) {
    suspend fun run() {
        val currentValue = animatable.valueState.value.value

        // When DpValue.isEqual reports the two values equal, run returns without snapping or
        // animating.
        if (!DpValue.isEqual(currentValue, target)) {
            if (!isElevationEnabled) {
                // Disabled: jump straight to the target value without animating
                animatable.snapTo(DpValue(target))
            } else {
                // Pick the interaction matching the value being animated away from
                val isIgnoringInteraction: Event2? =
                    when {
                        // A current value of 0 selects a PressInteraction, a value equal to
                        // defaultPressConfig.threshold selects a FocusInteraction, and any other
                        // value passes null.
                        DpValue.isEqual(currentValue, 0f) -> PressInteraction(0)

                        DpValue.isEqual(currentValue, this.defaultPressConfig.threshold) -> FocusInteraction()

                        DpValue.isEqual(currentValue, 0f) -> HoverInteraction()

                        else -> null
                    }

                // The chosen interaction and the constructor's interaction reach the animator
                // separately, as interaction and lastInteraction.
                PressAnimator.animate(
                    animatable = animatable,
                    target = target,
                    interaction = isIgnoringInteraction,
                    lastInteraction = interaction
                )
            }
        }
    }

}
