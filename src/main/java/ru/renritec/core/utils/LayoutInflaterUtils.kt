/*
 * Inflates a layout with this group as parent, so the group's layout params apply; when
 * attachToRoot is true the returned view is this group, not the new child.
 */
package ru.renritec.core.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
