/*
 * Suspends until the host's animatable reaches targetAlpha, using the supplied spec to drive the
 * animation.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class FadeInAnimator(
    private val owner: FadeInHost,
    private val targetAlpha: Float,
    private val incomingAnimationSpec: SessionFactory,
) : CoroutineJobManager.JobCallback {

    override suspend fun invoke(appContext: CoroutineScope) {
        owner.animatable.animateTo(targetAlpha, animationSpec = incomingAnimationSpec)
    }
}
