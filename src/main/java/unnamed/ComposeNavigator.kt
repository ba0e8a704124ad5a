package unnamed

import androidx.compose.runtime.mutableStateOf

/**
 * Navigator for composable destinations. Entries pushed or popped through it are tracked as
 * transitions in progress until their animations complete.
 */
@NavigatorName("composable")
class ComposeNavigator : Navigator<ComposeDestination>() {
    /**
     * Set by every navigate and pop so that observers can tell whether the latest back stack
     * change was a pop.
     */
    val isPop = mutableStateOf(false)

    override fun createDestination(): ComposeDestination {
        return ComposeDestination(this, DefaultDestinationContent.content)
    }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?) {
        for (entry in entries) {
            val navigatorState = state
            val backStack = navigatorState.backStack
            val transitionsInProgress = navigatorState.transitionsInProgress
            // An entry that is already transitioning and already on the back stack needs no work
            if (transitionsInProgress.value.any { it === entry } &&
                backStack.value.any { it === entry }
            ) {
                continue
            }
            // This is read before the push, so it is the entry being covered, not the one being
            // added.
            val previousEntry = backStack.value.lastOrNull()
            // The outgoing entry stays marked as transitioning until its animation ends
            if (previousEntry != null) {
                transitionsInProgress.value = transitionsInProgress.value + previousEntry
            }
            transitionsInProgress.value = transitionsInProgress.value + entry
            navigatorState.push(entry)
        }
        // This is reset once after the whole batch, so a multi-entry navigate still reads as not a
        // pop.
        isPop.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
        // Marks the latest change as a pop until the next navigate resets it.
        isPop.value = true
    }

    fun beginTransition(entry: NavBackStackEntry) {
        val navigatorState = state
        val transitionsInProgress = navigatorState.transitionsInProgress
        transitionsInProgress.value = transitionsInProgress.value + entry
        val controller = navigatorState.host.controller
        // The entry is already added to transitionsInProgress before this check can throw.
        if (controller.backQueue.contains(entry)) {
            entry.maxLifecycle = LifecycleState.STARTED
            return
        }
        throw IllegalStateException("Cannot transition entry that is not in the back stack")
    }
}
