/*
 * Runs as a suspend block whose scope argument is unused; it reads the transition, the navigation
 * state and the visible entries, and it changes the navigator and the shared zIndices map.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry

class TransitionEntryUpdater(
    private val transition: androidx.compose.animation.core.Transition<NavBackStackEntry>,
    private val navController: androidx.navigation.NavHostController,
    private val backStackEntry: NavBackStackEntry,
    private val zIndices: androidx.collection.MutableObjectFloatMap<String>,
    private val visibleEntries: androidx.compose.runtime.State<List<NavBackStackEntry>>,
    private val composeNavigator: androidx.navigation.compose.ComposeNavigator,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // NavHost: once the transition settles, complete the visible entries' transitions and
        // drop the z-indices of every entry but the target.
        if (
            transition.currentState == transition.targetState &&
            (navController.currentBackStackEntry == null || transition.targetState == backStackEntry)
        ) {
            // Every entry in visibleEntries is completed, read from the State at this moment.
            for (removePop in visibleEntries.value) {
                composeNavigator.onTransitionComplete(removePop)
            }
            // Keys are entry ids, so afterwards the map holds at most the target's entry.
            zIndices.removeIf { key, _ -> key != transition.targetState.id }
        }
    }
}
