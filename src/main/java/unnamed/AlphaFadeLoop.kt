/*
 * Flips an animated alpha to one minus its current value every 500 ms until the calling coroutine
 * is cancelled, for example 0.3, 0.7, 0.3.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.delay

class AlphaFadeLoop(private val alpha: Animatable<Float, AnimationVector1D>) {

    suspend operator fun invoke() {
        while (true) {
            delay(500L)

            val f = 1f - alpha.value.toFloat()
            alpha.snapTo(f)
        }
    }
}
