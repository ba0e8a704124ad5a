/*
 * Keeps a second Lifecycle for a fragment that copies the fragment's own events but reaches
 * STARTED and RESUMED only while the fragment is on top of the last-fragment chain. Back-stack
 * listeners attached on ON_CREATE move this lifecycle between RESUMED and CREATED as the top
 * changes. Those listeners are removed on ON_DESTROY.
 */
package ru.renritec.uikit.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class HackedFragmentLifecycleDelegate(
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, LifecycleOwner>,
    LifecycleOwner,
    LifecycleEventObserver {

    private val lifecycleRegistry = LifecycleRegistry(this)

    private val fragmentManagerAssociatedWithListeners: MutableMap<FragmentManager, BackStackObserver> =
        mutableMapOf()

    init {
        fragment.lifecycle.addObserver(this)
        // Starts from the fragment's current state rather than from INITIALIZED, so a delegate
        // created late is not behind the fragment.
        lifecycleRegistry.currentState = fragment.lifecycle.currentState
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun getValue(thisRef: Fragment, property: KProperty<*>): HackedFragmentLifecycleDelegate {
        return this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // When the fragment is not on top, this skips moves to STARTED or RESUMED, a move from
        // INITIALIZED to DESTROYED and any move out of DESTROYED; the top fragment copies every
        // event.
        if (!fragment.isTop() && isLifecycleStateTransitionWrong(lifecycle.currentState, event.targetState)) {
            return
        }
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                var curFm: FragmentManager? = fragment.requireActivity().supportFragmentManager
                var curFragment: Fragment? = curFm?.fragments?.lastOrNull { it.isNotPlayerTag() }
                // Walks down from the activity's last non-player fragment through each child
                // manager's last fragment and registers an observer on every manager passed before
                // reaching this fragment. The walk stops early at a fragment that is not added.
                while (curFragment != null && curFragment != fragment) {
                    val observer = BackStackObserver(fragment, lifecycleRegistry)
                    fragmentManagerAssociatedWithListeners[curFm!!] = observer
                    curFm.addOnBackStackChangedListener(observer)

                    if (curFragment.isAdded) {
                        curFm = curFragment.childFragmentManager
                        curFragment = curFm.fragments.lastOrNull()
                    } else {
                        return
                    }
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                fragmentManagerAssociatedWithListeners.forEach {
                    it.key.removeOnBackStackChangedListener(it.value)
                }
            }

            else -> Unit
        }
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    private class BackStackObserver(
        private val fragment: Fragment,
        private val lifecycleRegistry: LifecycleRegistry,
    ) : FragmentManager.OnBackStackChangedListener {
        /**
         * Start and resume, or pause and stop, are sent in pairs, so the state moves only between
         * RESUMED and CREATED here.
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
