package ru.renritec.core.delegate.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Builds the binding on first read and keeps it until the owner's lifecycle is destroyed.
 */
abstract class LifecycleViewBindingProperty<in R : Any, T : ViewBinding>(
    private val viewBinder: (R) -> T,
    private val onViewDestroyed: (T) -> Unit,
) : ViewBindingProperty<R, T> {

    private var viewBinding: T? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    protected abstract fun isViewInitialized(thisRef: R): Boolean

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        viewBinding?.let { return it }
        check(isViewInitialized(thisRef)) { "Host view isn't ready to create a ViewBinding instance" }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val binding = viewBinder(thisRef)
        // Once destroyed nothing would clear it, so the binding is handed out uncached.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroyLifecycleObserver(this))
            viewBinding = binding
        }
        return binding
    }

    @MainThread
    fun clear() {
        val binding = viewBinding
        viewBinding = null
        if (binding != null) onViewDestroyed(binding)
    }

    private class ClearOnDestroyLifecycleObserver(
        private val property: LifecycleViewBindingProperty<*, *>,
    ) : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            // Posted so the binding stays readable in the owner's own onDestroy/onDestroyView.
            mainHandler.post { property.clear() }
        }

        private companion object {
            val mainHandler = Handler(Looper.getMainLooper())
        }
    }
}
