/*
 * Common base type that bounds the holder parameter of the gallery adapters.
 */
package ru.renritec.app.ui.adapter.gallery

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseGalleryHolder(view: View) : RecyclerView.ViewHolder(view)
