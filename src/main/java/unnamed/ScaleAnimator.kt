/*
 * Animates a scale value to full size when visible, or to 0.8 when hidden, using the given
 * animation spec.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

class ScaleAnimator(
    private val scale: Animatable<Float, AnimationVector1D>,
    private val visible: Boolean,
    private val animation: AnimationSpec<Float>
) {
    suspend fun run() {
        scale.animateTo(if (visible) 1.0f else 0.8f, animation)
    }
}
