/*
 * Springs the owner's offset back to zero with stiffness 400, treating it as settled once within
 * 0.5 of the target.
 */
package unnamed

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class AnimateOffsetCoroutine(
    private val owner: OffsetAnimator,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.offsetState.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f), true)
    }
}
