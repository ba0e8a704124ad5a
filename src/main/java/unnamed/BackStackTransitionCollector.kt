package unnamed

class BackStackTransitionCollector(
    private val transitionState: AnimatedStateController,
    private val currentBackStack: ValueHolder,
    private val progress: TransitionProgress
) {

    suspend fun collect() {
        // At least two entries are needed; the target is the entry directly below the top.
        if ((currentBackStack.value as List<BackStackEntry>).size > 1) {
            val entry = (currentBackStack.value as List<BackStackEntry>)[(currentBackStack.value as List<BackStackEntry>).size - 2]
            // Progress must be a ProgressState, or this cast throws.
            val progressValue = (progress as ProgressState).currentFraction()
            transitionState.animateTo(progressValue, entry)
        }
    }
}
