/*
 * Holds one video cell's preview and duration views, which are looked up once at creation. On a
 * preview tap it passes the VideoItemGallery stored in the root view's tag to onClick.
 */
package ru.renritec.app.ui.adapter.gallery

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.app.model.gallery.VideoItemGallery

class VideoGalleryHolder(
    view: View,
    onClick: (VideoItemGallery) -> Unit
) : BaseGalleryHolder(view) {

    val rootView = view
    val imagePreview = view.findViewById<ImageView>(R.id.vilPreview)
    val duration = view.findViewById<TextView>(R.id.vilDuration)

    init {
        imagePreview.setOnClickListener {
            val item = rootView.tag as? VideoItemGallery
            item?.let { onClick(it) }
        }
    }
}
