/*
 * Adapter for image gallery rows. Binding puts the row's item in the root view tag and loads its
 * uri into the preview with Glide. The holder reads that tag on click, so the clicked item always
 * matches the current binding.
 */
package ru.renritec.rutubecore.ui.adapter.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.gallery.ImageItemGallery

class ImageGalleryAdapter(
    private val onClick: (ImageItemGallery) -> Unit
) : BaseGalleryAdapter<ImageGalleryHolder>() {

    override fun onBindViewHolder(holder: ImageGalleryHolder, position: Int) {
        // Any item that is not an ImageItemGallery becomes null. That clears the tag and passes a
        // null uri to Glide.
        val item = getItem(position).takeIf { it is ImageItemGallery } as? ImageItemGallery
        // Set on every bind because recycled holders keep the tag from their last position.
        holder.rootView.tag = item
        Glide.with(holder.imagePreview)
            .load(item?.uri)
            .thumbnail(0.33f)
            .centerCrop()
            .into(holder.imagePreview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_item_layout, parent, false)

        return ImageGalleryHolder(view, onClick)
    }
}
