/*
 * Adds an infix check that a view's direct parent is this ViewParent.
 */
@file:JvmName("BaseFocusFixedRecyclerViewKt")

package androidx.recyclerview.widget

import android.view.View
import android.view.ViewParent

infix fun ViewParent.isParentOf(view: View) = view.parent == this
