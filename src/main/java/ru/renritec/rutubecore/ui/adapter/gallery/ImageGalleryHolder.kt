/*
 * Holder for an image gallery row. It turns preview clicks into the callback with the item that is
 * bound.
 */
package ru.renritec.rutubecore.ui.adapter.gallery

import android.view.View
import android.widget.ImageView
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.gallery.ImageItemGallery

class ImageGalleryHolder(
    view: View,
    onClick: (ImageItemGallery) -> Unit
) : BaseGalleryHolder(view) {
    val rootView = view
    val imagePreview: ImageView = view.findViewById(R.id.iilPreview)

    init {
        imagePreview.setOnClickListener {
            // Read at click time, not captured, because the holder is rebound. A tag that is not
            // an image item ends the click.
            val item = rootView.tag as? ImageItemGallery?: return@setOnClickListener
            onClick(item)
        }
    }
}
