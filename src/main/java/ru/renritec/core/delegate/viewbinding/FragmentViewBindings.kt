/*
 * Every builder here ends in fragmentViewBinding, which gives a DialogFragment a
 * DialogFragmentViewBindingProperty and any other fragment a FragmentViewBindingProperty. The
 * reified variants take the binder from the binding class's static bind(View). The fragment
 * property caches the binding for the fragment's view lifecycle, so the first read needs the view
 * to exist.
 */
package ru.renritec.core.delegate.viewbinding

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback

/**
 * Binding of a fragment's view, kept for the life of the view and dropped when it is destroyed.
 */
fun <F : Fragment, T : ViewBinding> Fragment.viewBindingFragmentWithCallbacks(
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit,
): ViewBindingProperty<F, T> = fragmentViewBinding(viewBinder, onViewDestroyed)

/**
 * The binding comes straight from viewBinder applied to the fragment, and nothing runs when the
 * view is destroyed.
 */
fun <F : Fragment, T : ViewBinding> Fragment.viewBindingFragment(
    viewBinder: (F) -> T,
): ViewBindingProperty<F, T> = fragmentViewBinding(viewBinder, emptyVbCallback())

/**
 * Binds the fragment's root view ([Fragment.requireView]) with [vbFactory].
 */
fun <F : Fragment, T : ViewBinding> Fragment.viewBindingFragment(
    vbFactory: (View) -> T,
    viewProvider: (F) -> View = Fragment::requireView,
): ViewBindingProperty<F, T> =
    fragmentViewBinding({ fragment: F -> vbFactory(viewProvider(fragment)) }, emptyVbCallback())

/**
 * Same as viewBindingFragment(vbFactory), so the root view from requireView is bound.
 */
fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(vbFactory: (View) -> T): ViewBindingProperty<F, T> =
    viewBindingFragment(vbFactory)

/**
 * Binds the fragment's root view with the static `bind(View)` of the binding class [T].
 */
inline fun <F : Fragment, reified T : ViewBinding> Fragment.viewBindingFragment(): ViewBindingProperty<F, T> =
    viewBindingFragment(bindMethodOf(T::class.java))

@PublishedApi
internal fun <T : ViewBinding> bindMethodOf(bindingClass: Class<T>): (View) -> T {
    // getMethod throws NoSuchMethodException when the class has no public bind(View).
    val bind = bindingClass.getMethod("bind", View::class.java)
    // The receiver is null because bind is static; cast throws ClassCastException if the result is
    // not a T.
    return { view -> bindingClass.cast(bind.invoke(null, view))!! }
}

/**
 * Both casts hold because the DialogFragment branch is taken only when this fragment is one. Every
 * caller in this file leaves viewNeedInitialization true.
 */
@Suppress("UNCHECKED_CAST")
private fun <F : Fragment, T : ViewBinding> Fragment.fragmentViewBinding(
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit,
    viewNeedInitialization: Boolean = true,
): ViewBindingProperty<F, T> = if (this is DialogFragment) {
    DialogFragmentViewBindingProperty<DialogFragment, T>(
        viewNeedInitialization,
        viewBinder as (DialogFragment) -> T,
        onViewDestroyed
    ) as ViewBindingProperty<F, T>
} else {
    FragmentViewBindingProperty(viewNeedInitialization, viewBinder, onViewDestroyed)
}

internal class FragmentViewBindingProperty<in F : Fragment, T : ViewBinding>(
    private val viewNeedInitialization: Boolean,
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit,
) : LifecycleViewBindingProperty<F, T>(viewBinder, onViewDestroyed) {

    /**
     * viewLifecycleOwner throws IllegalStateException before the view is created or after it is
     * destroyed; error rethrows it as an IllegalStateException with this message.
     */
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = try {
        thisRef.viewLifecycleOwner
    } catch (ex: IllegalStateException) {
        error("Fragment doesn't have view associated with it or the view has been destroyed")
    }

    /**
     * With viewNeedInitialization true, a fragment whose view is null fails the check in getValue.
     */
    override fun isViewInitialized(thisRef: F): Boolean = !viewNeedInitialization || thisRef.view != null
}
