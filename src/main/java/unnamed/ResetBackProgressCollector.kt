/*
 * Animates the predictive back progress back to zero, suspending until the animation finishes or
 * is cancelled.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class ResetBackProgressCollector(
    private val predictiveBackProgress: Animatable<Float, AnimationVector1D>,
) {
    suspend fun collect() {
        predictiveBackProgress.animateTo(0f)
    }
}
