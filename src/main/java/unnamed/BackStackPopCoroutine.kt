/*
 * With fewer than two back stack entries it only runs flow.a with a no-op lambda; otherwise it
 * zeroes the progress, passes the top two entries to g, runs the flow, then calls e on the top
 * entry.
 */
package unnamed

suspend fun backStackPopCoroutine(
    flow: g25,
    composeNavigator: wh2,
    currentBackStack: ValueProvider5,
    progress: TransitionProgress,
    inPredictiveBack: er8,
) {
    val size = (currentBackStack.value as List<*>).size
    if (size < 2) {
        flow.a(UnitSuspendLambda.INSTANCE)
        return
    }
    val progressState = progress as ProgressState

    progressState.h(0.0f)

    val currentEntry = (currentBackStack.value as List<*>).last() as BackStackEntry
    composeNavigator.g(currentEntry)
    val previousEntry = (currentBackStack.value as List<*>)
        .get((currentBackStack.value as List<*>).size - 2) as BackStackEntry
    composeNavigator.g(previousEntry)
    try {
        flow.a(SwitchingContinuation(inPredictiveBack, progress, 2))
        composeNavigator.e(currentEntry, false)
    } catch (e: Throwable) {
        // Cleared on failure as well, before rethrowing.
        inPredictiveBack.value = false
        throw e
    }
    inPredictiveBack.value = false
}
