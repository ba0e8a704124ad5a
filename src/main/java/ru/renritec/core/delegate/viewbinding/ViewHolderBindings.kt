package ru.renritec.core.delegate.viewbinding

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binds the holder's itemView with [vbFactory] on first read.
 */
fun <VH : RecyclerView.ViewHolder, T : ViewBinding> VH.viewBinding(vbFactory: (View) -> T): ViewBindingProperty<VH, T> =
    LazyViewBindingProperty { viewHolder: VH -> vbFactory(viewHolder.itemView) }

/**
 * Binds the holder's itemView with the static `bind(View)` of the binding class [T].
 */
inline fun <reified T : ViewBinding> RecyclerView.ViewHolder.viewBinding(): ViewBindingProperty<RecyclerView.ViewHolder, T> =
    viewBinding(bindMethodOf(T::class.java))
