/*
 * Builds the binding on first read and keeps it. clear hands it to onViewDestroyed and drops it,
 * so the next read builds a new one.
 */
package ru.renritec.core.delegate.viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

internal open class LazyViewBindingProperty<in R, T : ViewBinding>(
    val onViewDestroyed: (T) -> Unit,
    val viewBinder: (R) -> T
) : ViewBindingProperty<R, T> {

    constructor(viewBinder: (R) -> T) : this({}, viewBinder)

    private var viewBinding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return viewBinding ?: viewBinder(thisRef).also {
            viewBinding = it
        }
    }

    fun clear() {
        // The callback runs before the reference is cleared and only if a binding was built.
        viewBinding?.run(onViewDestroyed)
        viewBinding = null
    }
}
