/*
 * Runs the transition step for one back stack entry. If the entry is not the holder's current
 * state, it runs a transition animation continuation under the holder's mutator mutex; if it is,
 * it animates from the current fraction with a tween scaled to that fraction of the total
 * duration.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TransitionStateRunner(
    private val transitionState: PlaybackStateHolder,
    private val backStackEntry: BackStackEntry,
    private val transition: Transition2,
) {

    suspend fun run(scope: CoroutineScope) {
        val isVisible = transitionState.currentState.value == backStackEntry
        if (!isVisible) {
            // Without a transitioning value there is nothing to animate, so it returns.
            val transitioningContentValue = transitionState.transition ?: return
            CoroutineRunner.run(
                transitionState.mutatorMutex,
                TransitionAnimationContinuation(
                    null,
                    null,
                    transitionState,
                    transitioningContentValue,
                    backStackEntry,
                )
            )
        } else {
            // total duration is kept in nanoseconds
            val durationMillis = transition.totalDurationNanos.value / 1000000L
            // Tween length is fraction times total milliseconds: at fraction 0.4 of a 500 ms
            // transition (500,000,000 ns) it lasts 200 ms.
            ComposeHelper.animate(
                transitionState.fraction(),
                0f,
                0f,
                AnimationSpecs.tween(
                    (transitionState.fraction() * durationMillis).toInt()
                ),
                ComposeContentLambda(scope, transitionState, backStackEntry, 17.toByte())
            )
        }
    }
}
