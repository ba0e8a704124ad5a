package ru.renritec.core.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates a view holder's layout for its parent (written from its caller,
 * rutubecore's SecondsViewHolder): the parent's layout params apply, and the view is not attached.
 */
object ViewInflater {
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}
