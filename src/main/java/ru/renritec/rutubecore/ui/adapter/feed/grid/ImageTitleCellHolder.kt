/*
 * Binds a grid cell's square image and its title text. setupViews looks both views up by id once,
 * and until it runs every setter quietly does nothing. setImageHeight turns a dp size into pixels,
 * setTitle writes the text, and setImageUrl queues an asynchronous Coil load into the image view.
 */
package ru.renritec.rutubecore.ui.adapter.feed.grid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.request.target
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from

class ImageTitleCellHolder(view: View) : BaseResourceHolder(view), ImageTitleCellView {

    var imageView: ImageView? = null
    var titleView: TextView? = null

    override fun setImageHeight(height: Int) {
        // Converts dp to px and truncates. For example, 90 at density 2.75 gives 247.5, which is
        // stored as 247. The same value is used for width and height, so the image stays square.
        val pixels = (height * itemView.context.resources.displayMetrics.density).toInt()

        imageView?.let {
            it.layoutParams?.let { params ->
                params.width = pixels
                params.height = pixels
            }
            // Editing the existing params in place does not start a layout pass, so one is
            // requested explicitly.
            it.requestLayout()
        }
    }

    override fun setTitle(title: String?) {
        titleView?.text = title
    }

    override fun setImageUrl(url: String?) {
        imageView?.let {
            SingletonImageLoader.get(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(url?.takeIf { link -> link.isNotBlank() }?.let { link -> ImageUrl.from(link) })
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(object : ImageRequest.Listener {})
                    .placeholder(R.drawable.background_round_corners_10)
                    .apply {
                        // Only animate when there is an actual image to load
                        if (!url.isNullOrBlank()) {
                            crossfade(true)
                        }
                    }
                    .target(it)
                    .build(),
            )
        }
    }

    override fun setupViews() {
        imageView = itemView.findViewById(R.id.itImage)
        titleView = itemView.findViewById(R.id.itTitle)
    }
}
