/*
 * Holds one image cell's views and, on a preview tap, passes the ImageItemGallery the adapter last
 * stored in the root view's tag to onClick.
 */
package ru.renritec.app.ui.adapter.gallery

import android.view.View
import android.widget.ImageView

import ru.renritec.app.R
import ru.renritec.app.model.gallery.ImageItemGallery

class ImageGalleryHolder(
    view: View,
    onClick: (ImageItemGallery) -> Unit
) : BaseGalleryHolder(view) {

    val rootView = view
    val imagePreview = view.findViewById<ImageView>(R.id.iilPreview)

    init {
        imagePreview.setOnClickListener {
            val item = rootView.tag as? ImageItemGallery
            item?.let { onClick(it) }
        }
    }
}
