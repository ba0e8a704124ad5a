/*
 * Supplies a LifecycleOwner that mirrors a fragment's lifecycle, but drops to CREATED whenever
 * another fragment sits above it in the parent fragment manager. onStateChanged forwards the
 * fragment's events, withholding start and resume while the fragment is not on top.
 * BackStackObserver, registered on create and removed on destroy, raises or lowers the state as
 * the top fragment changes. The object also serves as a property delegate returning itself.
 */
package ru.renritec.kidsparentalcontrol.presentation.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class HackedFragmentLifecycleDelegate(
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, LifecycleOwner>, LifecycleOwner, LifecycleEventObserver {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val backStackObserver = BackStackObserver(fragment, lifecycleRegistry)

    init {
        // Adding an observer replays events up to the fragment's current state, so ON_CREATE still
        // reaches onStateChanged and registers the back-stack listener.
        fragment.lifecycle.addObserver(this)
        lifecycleRegistry.currentState = fragment.lifecycle.currentState
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun getValue(thisRef: Fragment, property: KProperty<*>): HackedFragmentLifecycleDelegate = this

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // A withheld start or resume leaves the registry at CREATED until BackStackObserver sees
        // this fragment become top again.
        if (!fragment.isTop() && (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME)) {
            // Don't process current event if another fragment is on top
            return
        }

        when (event) {
            Lifecycle.Event.ON_CREATE ->
                fragment.parentFragmentManager.addOnBackStackChangedListener(backStackObserver)
            Lifecycle.Event.ON_DESTROY ->
                fragment.parentFragmentManager.removeOnBackStackChangedListener(backStackObserver)
            else -> Unit
        }

        lifecycleRegistry.handleLifecycleEvent(event)
    }

    private class BackStackObserver(
        private val fragment: Fragment,
        private val lifecycleRegistry: LifecycleRegistry
    ) : FragmentManager.OnBackStackChangedListener {

        /**
         * When fragment B is pushed over a resumed A, A is paused and stopped. When B is popped, A
         * is started and resumed; the state checks stop the same events from repeating.
         */
        override fun onBackStackChanged() {
            val isTop = fragment.isTop()

            if (isTop && lifecycleRegistry.currentState != Lifecycle.State.RESUMED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            if (!isTop && lifecycleRegistry.currentState == Lifecycle.State.RESUMED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
