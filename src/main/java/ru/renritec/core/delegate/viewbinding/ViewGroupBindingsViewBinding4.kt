/*
 * Builds the binding from a child view found by id inside the given group, rather than from the
 * group itself.
 */
package ru.renritec.core.delegate.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding

class ViewGroupBindingsViewBinding4<T : ViewBinding>(
    private val vbFactory: (view: View) -> T,
    @param:IdRes private val viewBindingRootId: Int,
) : Function1<ViewGroup, T> {

    /**
     * requireViewById throws IllegalArgumentException when the group holds no view with this id,
     * so invoke fails instead of binding a missing view.
     */
    override fun invoke(viewGroup: ViewGroup): T {
        return vbFactory(
            ViewCompat.requireViewById<View>(viewGroup, viewBindingRootId)
        )
    }
}
