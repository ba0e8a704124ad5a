/*
 * Binding delegate for activities: the activity itself is the lifecycle owner.
 */
package ru.renritec.core.delegate.viewbinding

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class ActivityViewBindingProperty<in A : ComponentActivity, T : ViewBinding>(
    onViewDestroyed: (T) -> Unit,
    viewNeedInitialization: Boolean = true,
    viewBinder: (A) -> T
) : LifecycleViewBindingProperty<A, T>(
    viewBinder = viewBinder,
    onViewDestroyed = onViewDestroyed
) {

    /**
     * Если [viewNeedInitialization] true, то биндинг не будет создан, пока окно не будет инициализировано
     */
    private val viewNeedInitialization: Boolean = viewNeedInitialization

    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef

    override fun isViewInitialized(thisRef: A): Boolean {
        // Lets the base class treat the view as ready either when waiting is turned off or once
        // the activity has a window.
        return !viewNeedInitialization || thisRef.window != null
    }
}
