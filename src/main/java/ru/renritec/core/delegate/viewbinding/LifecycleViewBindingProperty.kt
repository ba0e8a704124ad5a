package ru.renritec.core.delegate.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * A binding delegate tied to its owner's lifecycle: the binding is made on the first read once the
 * owner's view is there, kept while the lifecycle lives and handed to [onViewDestroyed] and dropped
 * when it is destroyed.
 */
internal abstract class LifecycleViewBindingProperty<in R : Any, T : ViewBinding>(
    private val viewBinder: (R) -> T,
    private val onViewDestroyed: (T) -> Unit,
) : ViewBindingProperty<R, T> {

    private var viewBinding: T? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    protected open fun isViewInitialized(thisRef: R): Boolean = true

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        viewBinding?.let { return it }
        check(isViewInitialized(thisRef)) { "Host view isn't ready to create a ViewBinding instance" }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val binding = viewBinder(thisRef)
        // A binding read after the lifecycle ended is handed out but not kept.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroy())
            viewBinding = binding
        }
        return binding
    }

    fun clear() {
        val binding = viewBinding ?: return
        viewBinding = null
        onViewDestroyed(binding)
    }

    private inner class ClearOnDestroy : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Cleared after the destroy callbacks have run, so they can still read the binding.
            Handler(Looper.getMainLooper()).post { clear() }
        }
    }
}
