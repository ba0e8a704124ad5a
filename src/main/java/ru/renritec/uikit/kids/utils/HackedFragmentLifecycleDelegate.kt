/*
 * Mirrors a fragment's lifecycle into a separate LifecycleRegistry, but holds back ON_START and
 * ON_RESUME while the fragment is not the last attached fragment of its parent FragmentManager. A
 * back-stack listener is registered on ON_CREATE and removed on ON_DESTROY. When the top position
 * changes, it raises the same registry to RESUMED or lowers it to CREATED.
 */
package ru.renritec.uikit.kids.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * LifecycleOwner, повторяющий жизненный цикл фрагмента, но переходящий в STARTED и RESUMED
 * только когда фрагмент находится на вершине [FragmentManager] родителя.
 * При изменении бэкстека состояние переключается между RESUMED и CREATED
 * через [FragmentManager.OnBackStackChangedListener.onBackStackChanged].
 */
internal class HackedFragmentLifecycleDelegate(
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, LifecycleOwner>, LifecycleOwner, LifecycleEventObserver {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Returns the same instance on every read, so all reads share one registry.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): HackedFragmentLifecycleDelegate {
        return this
    }

    /**
     * Declared before the init block so it already exists when addObserver replays ON_CREATE to
     * this observer synchronously.
     */
    private val backStackObserver = BackStackObserver(fragment, lifecycleRegistry)

    init {
        fragment.lifecycle.addObserver(this)
        lifecycleRegistry.currentState = fragment.lifecycle.currentState
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // шлём STARTED и RESUMED только если фрагмент на верху
        if (!fragment.isTop() && (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME)) {
            return
        }

        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                fragment.parentFragmentManager.addOnBackStackChangedListener(backStackObserver)
            }

            Lifecycle.Event.ON_DESTROY -> {
                fragment.parentFragmentManager.removeOnBackStackChangedListener(backStackObserver)
            }

            else -> {
                // no-op
            }
        }
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    private class BackStackObserver(
        private val fragment: Fragment,
        private val lifecycleRegistry: LifecycleRegistry
    ) : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // Read once so both checks use the same result, and at most one branch runs.
            val isTop = fragment.isTop()
            if (isTop
                && lifecycleRegistry.currentState != Lifecycle.State.RESUMED
            ) {
                // From CREATED this steps to STARTED, then RESUMED.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            if (!isTop
                && lifecycleRegistry.currentState == Lifecycle.State.RESUMED
            ) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
