/*
 * Finishes a back-gesture exit by animating progress to 1 over 350 ms, then clearing the recorded
 * back progress and both back events.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class BackProgressResetCoroutine<E>(
    private val animationProgress: Animatable<Float, AnimationVector1D>,
    private val finalBackProgress: MutableFloatState,
    private val firstBackEvent: MutableState<E?>,
    private val currentBackEvent: MutableState<E?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        animationProgress.animateTo(1.0f, androidx.compose.animation.core.tween(350, 0, androidx.compose.animation.core.CubicBezierEasing(0f, 1f, 0f, 1f))) // material3 SearchBar AnimationPredictiveBackExitFloatSpec
        // These resets run only after animateTo returns; if the animation is cancelled, it throws
        // and the old back state is kept.
        finalBackProgress.floatValue = Float.NaN
        firstBackEvent.value = null
        currentBackEvent.value = null
    }
}
