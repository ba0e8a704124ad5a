/*
 * Drives the left skip progress. It animates only when the control is visible, skip and auto
 * progress are both on and the left side has focus. It then animates to 1 over the state's
 * duration, calls the latest finished callback and launches a hide action on the main dispatcher.
 * In every other case it snaps the progress to 0.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SkipProgressAnimator(
    private val isVisible: Boolean,
    private val progressLeftAnim: Animatable<Float, AnimationVector1D>,
    private val skipManager: SkipOptionsController,
    private val viewState: State<SkipState>,
    private val leftFocus: State<Boolean>,
    private val currentOnLeftProgressFinished: State<() -> Unit>
) {
    suspend fun run() {
        val current = viewState.value

        if (!isVisible || !current.isSkipAvailable || !current.isAutoProgress || !leftFocus.value) {
            progressLeftAnim.snapTo(0f)
            return
        }

        val state = viewState.value

        progressLeftAnim.animateTo(
            1f,
            tween(
                state.durationMillis,
                easing = z94.d
            )
        )
        currentOnLeftProgressFinished.value.invoke()
        skipManager.scope.launch(
            Dispatchers.Main,
            block = SkipActionsBlock(skipManager, arrayOf(SkipAction.HIDE), true, null)
        )
    }
}
