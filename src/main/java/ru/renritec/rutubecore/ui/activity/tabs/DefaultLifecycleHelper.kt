package ru.renritec.rutubecore.ui.activity.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import ru.renritec.common.navigation.lifecycle.PreservePreviousLifecycle

/**
 * Sets the lifecycle of the screen under a newly added one in the root container: it is held at
 * CREATED, or at the state a [PreservePreviousLifecycle] screen asks for, and the main screen is
 * brought back to RESUMED when it is on top again.
 */
class DefaultLifecycleHelper(
    val fragmentManager: FragmentManager,
    val containerId: Int,
) {
    private companion object {
        /** The main screen's tag, as the root router adds it. */
        const val MAIN_FRAGMENT_TAG = "MainFragment"
    }

    /** The screen whose lifecycle was lowered last, until it is restored or [reset]. */
    private var coveredFragment: Fragment? = null

    /**
     * Lowers the container's current top screen in [transaction] (with [isRemoveMainFragment], the
     * main screen under it as well), then hands over to [onAddCallback], which adds or commits.
     */
    fun processLifecycle(
        transaction: FragmentTransaction,
        fragment: Fragment,
        isRemoveMainFragment: Boolean,
        onAddCallback: () -> Unit,
    ) {
        val state = when ((fragment as? PreservePreviousLifecycle)?.getLifecycleState()) {
            PreservePreviousLifecycle.LifecycleState.STARTED -> Lifecycle.State.STARTED
            PreservePreviousLifecycle.LifecycleState.RESUMED -> Lifecycle.State.RESUMED
            null -> Lifecycle.State.CREATED
        }
        val containerFragments = fragmentManager.fragments.filter { it.id == containerId && it !== fragment }
        val covered = containerFragments.lastOrNull()
        if (covered != null && covered.isAdded) {
            transaction.setMaxLifecycle(covered, state)
            coveredFragment = covered
        }
        if (isRemoveMainFragment) {
            fragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
                ?.takeIf { it.isAdded && it !== covered }
                ?.let { transaction.setMaxLifecycle(it, Lifecycle.State.CREATED) }
        }
        onAddCallback()
    }

    /** Brings [mainFragment] (the screen on top again after a pop) back to RESUMED. */
    fun restoreMainFragment(mainFragment: Fragment?, isFromStartApp: Boolean) {
        if (mainFragment == null || !mainFragment.isAdded || fragmentManager.isStateSaved) return
        if (mainFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isFromStartApp) return
        fragmentManager.beginTransaction()
            .setMaxLifecycle(mainFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
        if (coveredFragment === mainFragment) coveredFragment = null
    }

    /** Forgets the covered screen, after a screen handled back on its own. */
    fun reset() {
        coveredFragment = null
    }
}
