/*
 * An abstract RecyclerView view holder that adds a type parameter T for subclasses.
 */
package ru.renritec.rutubecore.ui.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseCellHolder<T>(view: View) : RecyclerView.ViewHolder(view)
