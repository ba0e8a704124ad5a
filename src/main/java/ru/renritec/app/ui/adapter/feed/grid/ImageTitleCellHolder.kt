/*
 * Feed grid cell holder showing a circular image and a title; the presenter pushes the URL, title
 * and height, and the holder loads, clears or resizes the image.
 */
package ru.renritec.app.ui.adapter.feed.grid

import android.widget.ImageView
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.adapter.feed.video.ImageTitleCellView
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.app.ui.rtpicasso.RtPicasso
import android.view.View

class ImageTitleCellHolder(view: View) : BaseResourceHolder(view), ImageTitleCellView {

    var titleTV: TextView
    var image: ImageView

    init {
        image = itemView.findViewById<View>(R.id.itImage) as ImageView
        titleTV = itemView.findViewById<View>(R.id.itTitle) as TextView
    }

    override fun setImageUrl(url: String?) {
        // A null or empty URL skips loading, and the bitmap is cleared so a recycled cell does not
        // keep its previous picture.
        if (!url.isNullOrEmpty()) {
            RtPicasso.with(itemView.context)
                    .load(url)
                    .noFade()
                    .transform(CircleTransform())
                    .design(isBlackDesign)
                    .into(image)
        } else {
            image.setImageBitmap(null)
        }
    }

    override fun setTitle(title: String?) {
        titleTV.text = title
    }

    override fun setImageHeight(height: Int) {
        // The height arrives in dp and is applied to both sides, giving a square: 48 dp at density
        // 2.0 becomes 96 px.
        val scale = image.context.resources.displayMetrics.density
        val pixelHeight = (height * scale).toInt()
        image.layoutParams.width = pixelHeight
        image.layoutParams.height = pixelHeight
        image.requestLayout()
    }

}
