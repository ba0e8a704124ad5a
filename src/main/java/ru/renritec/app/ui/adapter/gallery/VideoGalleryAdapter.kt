/*
 * Binds video gallery items to cells showing a Glide preview and a duration label, and taps reach
 * onClick through VideoGalleryHolder.
 */
package ru.renritec.app.ui.adapter.gallery

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide

import ru.renritec.app.R
import ru.renritec.app.model.gallery.VideoItemGallery

class VideoGalleryAdapter(val onClick: (VideoItemGallery) -> Unit) : BaseGalleryAdapter<VideoGalleryHolder>() {

    override fun onBindViewHolder(holder: VideoGalleryHolder, position: Int) {
        // Non-video items cast to null, which leaves the tag, the duration text and the preview
        // source null.
        val item = getItem(position) as? VideoItemGallery
        // The holder's click listener reads the bound item back from this tag
        holder.rootView.tag = item

        holder.duration.text = item?.duration

        Glide
            .with(holder.imagePreview)
            .load(item?.uri)
            .thumbnail(0.33f)
            .centerCrop()
            .into(holder.imagePreview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoGalleryHolder {
        return VideoGalleryHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.video_item_layout, parent, false),
            onClick
        )
    }
}
