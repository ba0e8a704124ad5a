// Fragment lifecycle callbacks that report fragments to an observer (written from its callers, the root activity's screen tracker and priority navigation registrations).
package screentracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import ru.renritec.common.navigation.priority.PriorityNavigationManager

/**
 * Reports the fragments of a fragment manager to observer, down to maxDepth levels of child
 * fragments (0 is the manager's own fragments). A destroyed screen the priority navigation manager
 * showed is unregistered there, which lets the waiting screens through.
 */
class ObservingFragmentLifecycleCallbacks(
    private val observer: Any,
    private val maxDepth: Int,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (depthOf(f) > maxDepth) return
        when (observer) {
            is PriorityNavigationManager -> {
                if (f in observer.shownFragments) {
                    val scope = f.activity?.lifecycleScope ?: return
                    observer.unregisterFragment(scope)
                }
            }
        }
    }

    private fun depthOf(fragment: Fragment): Int {
        var depth = 0
        var parent = fragment.parentFragment
        while (parent != null) {
            depth++
            parent = parent.parentFragment
        }
        return depth
    }
}
