/*
 * Adapts a ViewGroup-taking factory lambda into a Function1, passing each group straight through
 * to build the binding.
 */
package ru.renritec.core.delegate.viewbinding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class ViewGroupBindingsViewBinding1<T : ViewBinding>(
    private val vbFactory: (viewGroup: ViewGroup) -> T,
) : Function1<ViewGroup, T> {

    override fun invoke(viewGroup: ViewGroup): T {
        return vbFactory(viewGroup)
    }
}
