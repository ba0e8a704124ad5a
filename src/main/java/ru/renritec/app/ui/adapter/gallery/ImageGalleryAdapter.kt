/*
 * Shows image gallery items as center-cropped Glide previews, and preview taps reach the onClick
 * callback through ImageGalleryHolder.
 */
package ru.renritec.app.ui.adapter.gallery

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide

import ru.renritec.app.R
import ru.renritec.app.model.gallery.ImageItemGallery

class ImageGalleryAdapter(val onClick: (ImageItemGallery) -> Unit) : BaseGalleryAdapter<ImageGalleryHolder>() {

    override fun onBindViewHolder(holder: ImageGalleryHolder, position: Int) {
        // The safe cast yields null for any item that is not an ImageItemGallery, so the tag and
        // the loaded uri are then null.
        val item = getItem(position) as? ImageItemGallery
        // The holder's click listener reads the bound item back from this tag
        holder.rootView.tag = item
        Glide
            .with(holder.imagePreview)
            .load(item?.uri)
            .thumbnail(0.33f)
            .centerCrop()
            .into(holder.imagePreview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryHolder {
        return ImageGalleryHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.image_item_layout, parent, false),
            onClick
        )
    }
}
