/*
 * Animates alpha to 1 when visible and to 0 otherwise, using the given spec, and then calls
 * onAnimationFinish. If the animation is interrupted, animateTo throws and the callback is
 * skipped.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
class VisibilityAnimator(
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val visible: Boolean,
    private val animation: AnimationSpec<Float>,
    private val onAnimationFinish: Function0<Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        alpha.animateTo(if (visible) 1.0f else 0.0f, animation)
        onAnimationFinish.invoke()
    }
}
