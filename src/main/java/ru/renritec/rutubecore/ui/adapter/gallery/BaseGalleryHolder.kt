/*
 * Common ViewHolder type that the gallery adapters are bound to.
 */
package ru.renritec.rutubecore.ui.adapter.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseGalleryHolder(view: View) : RecyclerView.ViewHolder(view)
