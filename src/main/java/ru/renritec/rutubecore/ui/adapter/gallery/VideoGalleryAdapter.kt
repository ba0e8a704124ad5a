/*
 * Adapter for video gallery rows. It works like the image adapter, but it also shows the item's
 * duration text. The bound item is kept in the root view tag, where the holder's click handler
 * reads it.
 */
package ru.renritec.rutubecore.ui.adapter.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.gallery.VideoItemGallery

class VideoGalleryAdapter(
    private val onClick: (VideoItemGallery) -> Unit
) : BaseGalleryAdapter<VideoGalleryHolder>() {

    override fun onBindViewHolder(holder: VideoGalleryHolder, position: Int) {
        // Any item that is not a VideoItemGallery becomes null. That clears the tag, the duration
        // and the image source.
        val item = getItem(position).takeIf { it is VideoItemGallery } as? VideoItemGallery
        holder.rootView.tag = item
        // A null item sets empty text, so a recycled row does not keep the old duration.
        holder.duration.text = item?.duration
        Glide.with(holder.imagePreview)
            .load(item?.uri)
            .thumbnail(0.33f)
            .centerCrop()
            .into(holder.imagePreview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoGalleryHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_item_layout, parent, false)

        return VideoGalleryHolder(view, onClick)
    }
}
