package ru.renritec.core.delegate.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback

/**
 * Binds the view group itself with [vbFactory]: at once in the layout editor, else on first read.
 */
fun <T : ViewBinding> ViewGroup.viewBinding(vbFactory: (View) -> T): ViewBindingProperty<ViewGroup, T> =
    if (isInEditMode) {
        EagerViewBindingProperty(vbFactory(this))
    } else {
        LazyViewBindingProperty(emptyVbCallback(), ViewGroupBindingsViewBinding3(vbFactory))
    }
