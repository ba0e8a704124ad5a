@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.compose.DialogNavigator

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

// Completes the transition of every dialog entry that left the back stack and is not waiting for disposal.
internal suspend inline fun disposeCompletedDialogs(
    transitionInProgress: State<Set<BackStackEntry>>,
    dialogNavigator: DialogNavigator,
    dialogsToDispose: SnapshotStateList<BackStackEntry>,
) {
    // The set is read once, before any entry is marked complete.
    for (entry in transitionInProgress.value) {
        // Entries still on the back stack or listed in dialogsToDispose stay in transition.
        if (!dialogNavigator.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
            dialogNavigator.onTransitionComplete(entry) // navigation-compose DialogHost
        }
    }
}
