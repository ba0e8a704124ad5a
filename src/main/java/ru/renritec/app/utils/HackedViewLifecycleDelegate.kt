/*
 * Gives a View its own LifecycleOwner driven by window attachment. The registry reaches CREATED at
 * construction, is started and resumed on attach, and is paused and stopped on detach, so
 * observers are active only while the view is attached.
 */
package ru.renritec.app.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class HackedViewLifecycleDelegate(
    view: View
) : ReadOnlyProperty<View, LifecycleOwner>,
    LifecycleOwner,
    View.OnAttachStateChangeListener {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        view.addOnAttachStateChangeListener(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * The delegate is itself the owner, so reading the property returns this same instance.
     */
    override fun getValue(thisRef: View, property: KProperty<*>): HackedViewLifecycleDelegate = this

    override fun onViewAttachedToWindow(v: View) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /**
     * This leaves the state at CREATED, so a later attach starts and resumes it again.
     */
    override fun onViewDetachedFromWindow(v: View) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
