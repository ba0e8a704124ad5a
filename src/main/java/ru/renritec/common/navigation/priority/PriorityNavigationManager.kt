package ru.renritec.common.navigation.priority

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PriorityNavigationManager {
    /** Screens waiting to be shown, in the order they were asked for, with their fragment manager. */
    val queue: ArrayDeque<Pair<Fragment, FragmentManager>> = ArrayDeque()

    /** Screens shown through [show] that are not destroyed yet. */
    val shownFragments: MutableList<Fragment> = mutableListOf()

    /** The show call of each waiting screen. */
    val pendingCallbacks: MutableMap<Fragment, () -> Unit> = mutableMapOf()

    /**
     * Runs [show] for [fragment] at once, unless its fragment manager has already saved its state
     * (a transaction would fail then) or earlier screens are still waiting: then the screen waits
     * in [queue] until a fragment is unregistered and lets the waiting screens through in order.
     */
    fun show(fragment: Fragment, fragmentManager: FragmentManager, show: () -> Unit) {
        if (fragmentManager.isStateSaved || queue.isNotEmpty()) {
            queue.addLast(fragment to fragmentManager)
            pendingCallbacks[fragment] = show
            return
        }
        shownFragments += fragment
        show()
    }

    /**
     * Returns at once; pending screens are handled later in a coroutine launched on the given
     * scope.
     */
    fun unregisterFragment(scope: CoroutineScope) {
        scope.launch {
            processPendingScreens()
        }
    }

    private fun processPendingScreens() {
        shownFragments.removeAll { it.lifecycle.currentState == Lifecycle.State.DESTROYED }
        while (queue.isNotEmpty() && !queue.first().second.isStateSaved) {
            val (fragment, _) = queue.removeFirst()
            val show = pendingCallbacks.remove(fragment) ?: continue
            shownFragments += fragment
            show()
        }
    }
}
