/*
 * Seeks the predictive-back transition toward the entry just below the top of the back stack,
 * using the current gesture progress as the seek fraction.
 */
package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.navigation.NavBackStackEntry as BackStackEntry

class BackStackTransitionCollector(
    private val transitionState: SeekableTransitionState<BackStackEntry>,
    private val currentBackStack: ValueHolder,
    private val progress: androidx.compose.runtime.FloatState
) {

    suspend fun collect() {
        // With one entry or fewer there is no previous entry, so no seek happens; for [A, B, C]
        // the target is B at index 1.
        if ((currentBackStack.value as List<BackStackEntry>).size > 1) {
            val entry = (currentBackStack.value as List<BackStackEntry>)[(currentBackStack.value as List<BackStackEntry>).size - 2]
            val progressValue = progress.floatValue
            transitionState.seekTo(progressValue, entry) // NavHost predictive back: seek toward the previous entry
        }
    }
}
