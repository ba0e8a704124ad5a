/*
 * Builds the back-stack-aware lifecycle delegate and decides whether a fragment is topmost in its
 * parent manager.
 */
package ru.renritec.kidsparentalcontrol.presentation.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

fun Fragment.hackedLifecycleOwner(): ReadOnlyProperty<Fragment, LifecycleOwner> {
    return HackedFragmentLifecycleDelegate(this)
}

internal fun Fragment.isTop(): Boolean {
    val fragments = parentFragmentManager.fragments
    // The last entry that is not detached counts as top; an empty list yields null, giving false.
    val top = fragments.lastOrNull { !it.isDetached }
    return top == this
}
