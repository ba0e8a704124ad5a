package ru.renritec.core.delegate.viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Delegate over a binding made up front: every read yields the same binding.
 */
class EagerViewBindingProperty<R, T : ViewBinding>(private val viewBinding: T) : ViewBindingProperty<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T = viewBinding
}
