/*
 * Binding delegate for dialog fragments. It picks the lifecycle owner and the readiness check that
 * LifecycleViewBindingProperty calls, and both depend on whether the fragment runs as a dialog or
 * as an embedded view.
 */
package ru.renritec.core.delegate.viewbinding

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class DialogFragmentViewBindingProperty<in F : DialogFragment, T : ViewBinding>(
    viewNeedInitialization: Boolean,
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit
) : LifecycleViewBindingProperty<F, T>(
    viewBinder = viewBinder,
    onViewDestroyed = onViewDestroyed
) {

    private val viewNeedInitialization = viewNeedInitialization

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        // With no fragment view, the fragment's own lifecycle is used; otherwise the view
        // lifecycle, which throws once the view is gone.
        return if (thisRef.view == null) {
            thisRef
        } else {
            try {
                thisRef.viewLifecycleOwner
            } catch (ex: IllegalStateException) {
                throw IllegalStateException(
                    "Fragment doesn't have view associated with it " +
                            "or the view has been destroyed"
                )
            }
        }
    }

    override fun isViewInitialized(thisRef: F): Boolean {
        return if (!viewNeedInitialization) {
            true
        } else if (thisRef.showsDialog) {
            thisRef.dialog != null
        } else {
            thisRef.view != null
        }
    }
}
