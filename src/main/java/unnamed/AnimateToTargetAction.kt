/*
 * Animates to a new value only when it differs from the animatable's current target. The spec
 * comes from one holder and the callback from another; the callback receives the value once
 * animateTo returns.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector

internal class AnimateToTargetAction(
    private val newTarget: Any?,
    private val animatable: Animatable<Any?, AnimationVector>,
    private val animSpec: AnimatedFloat,
    private val listener: AnimatedFloat
) {

    suspend operator fun invoke() {
        // This check stops an unchanged target from restarting a running animation and firing the
        // callback again.
        if (newTarget != animatable.targetValue) {
            animatable.animateTo(
                targetValue = newTarget,
                animationSpec = animSpec.value as AnimationSpec<Any?>
            )

            (listener.value as ((Any?) -> Unit)?)?.invoke(animatable.value)

        }
    }
}
