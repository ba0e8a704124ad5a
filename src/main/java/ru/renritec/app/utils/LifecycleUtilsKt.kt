/*
 * Creates a delegate that gives this view an attach-driven lifecycle owner.
 */
package ru.renritec.app.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

fun View.viewLifecycleOwner(): ReadOnlyProperty<View, LifecycleOwner> = HackedViewLifecycleDelegate(this)
