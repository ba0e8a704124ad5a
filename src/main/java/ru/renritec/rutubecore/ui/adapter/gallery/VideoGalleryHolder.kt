/*
 * Holder for a video gallery row. It keeps the preview and duration views and turns preview clicks
 * into the callback.
 */
package ru.renritec.rutubecore.ui.adapter.gallery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.gallery.VideoItemGallery

class VideoGalleryHolder(
    view: View,
    onClick: (VideoItemGallery) -> Unit
) : BaseGalleryHolder(view) {
    val rootView = view
    val imagePreview: ImageView = view.findViewById(R.id.vilPreview)
    val duration: TextView = view.findViewById(R.id.vilDuration)

    init {
        imagePreview.setOnClickListener {
            // Looks up the current tag when the click happens. Clicks on rows with no video item
            // are ignored.
            val item = rootView.tag as? VideoItemGallery?: return@setOnClickListener
            onClick(item)
        }
    }
}
