/*
 * Read-only delegate type that the binding properties implement.
 */
package ru.renritec.core.delegate.viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

interface ViewBindingProperty<in R, out T : ViewBinding> : ReadOnlyProperty<R, T>
