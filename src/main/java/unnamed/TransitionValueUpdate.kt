package unnamed

class TransitionValueUpdate(
    private val value: Float,
    private val transitionState: AnimatedStateController,
    private val backStackEntry: BackStackEntry
) {

    suspend fun run() {
        // Positive values seek the transition, zero settles it, and negative values do nothing.
        if (value > 0f) {
            val d = transitionState.currentState.value
            transitionState.seekTo(value, d)
        }

        if (value == 0.0f) {
            val transition = transitionState.transition ?: return

            // Settles onto backStackEntry under the mutex only when the target or current state
            // differs.
            if (transitionState.targetState.value != backStackEntry
                || transitionState.currentState.value != backStackEntry) {
                CoroutineRunner.runExclusive(
                    transitionState.mutex,
                    StateTransitionRunner(transitionState, backStackEntry, transition)
                )
            }
        }
    }
}
