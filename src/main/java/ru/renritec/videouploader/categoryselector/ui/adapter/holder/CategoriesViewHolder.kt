/*
 * Inflates one category row from its layout, then binds a category to it by showing its name and
 * marking selection with a check view and the root's activated state.
 */
package ru.renritec.videouploader.categoryselector.ui.adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.utils.inflate
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.categoryselector.R
import ru.renritec.videouploader.categoryselector.databinding.UploadVideoCategoryCellBinding

class CategoriesViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.upload_video_category_cell, false)) {
    /**
     * The lambda builds the binding from this holder's itemView, and the row is reached through
     * the delegated binding property below.
     */
    private val bindingProperty = LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        UploadVideoCategoryCellBinding.bind(viewHolder.itemView)
    }
    private val binding by bindingProperty

    fun bind(category: ItemCategory, selected: Boolean) {
        binding.rsTitle.text = category.name
        // GONE rather than INVISIBLE, so an unselected row leaves no empty space for the check.
        binding.rsCheck.visibility = if (selected) View.VISIBLE else View.GONE
        // Setting activated lets the root's state-based drawables reflect selection.
        binding.rsRoot.isActivated = selected
    }
}
