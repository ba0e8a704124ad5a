/*
 * Wraps a View-taking factory so the given ViewGroup itself, passed as a plain View, becomes the
 * binding root.
 */
package ru.renritec.core.delegate.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class ViewGroupBindingsViewBinding3<T : ViewBinding>(
    private val vbFactory: (view: View) -> T,
) : Function1<ViewGroup, T> {

    override fun invoke(viewGroup: ViewGroup): T {
        return vbFactory(viewGroup)
    }
}
