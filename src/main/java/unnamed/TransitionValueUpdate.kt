/*
 * Drives a seekable navigation transition from a gesture value. A positive value seeks to that
 * fraction, with the current state as the target, and zero snaps onto the given back-stack entry.
 */
package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.navigation.NavBackStackEntry as BackStackEntry

class TransitionValueUpdate(
    private val value: Float,
    private val transitionState: SeekableTransitionState<BackStackEntry>,
    private val backStackEntry: BackStackEntry
) {

    suspend fun run() {
        // A negative value matches neither branch and leaves the transition untouched.
        if (value > 0f) {
            val d = transitionState.currentState
            transitionState.seekTo(value, d)
        }

        if (value == 0.0f) {
            // SeekableTransitionState.snapTo: settles onto backStackEntry under its mutex (NavHost cancelled back gesture)
            transitionState.snapTo(backStackEntry)
        }
    }
}
