/*
 * Holds the circular image and title views of an inline card and loads images into them with Coil,
 * cropped to a circle over an oval placeholder in a theme colour. Both views stay null until
 * setupViews looks them up, and every use goes through a null-safe call, so earlier image or title
 * calls do nothing. Presenters call setImageUrl and set titleView's text directly.
 */
package ru.renritec.rutubecore.ui.adapter.feed.circle

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import imagetarget.SimpleImageViewTarget
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import theme.colorFromAttr

class CircleInlineViewHolder(view: View) : BaseResourceHolder(view), CircleInlineView {

    var imageView: ImageView? = null
    var titleView: TextView? = null

    fun setImageUrl(url: String?) {
        imageView?.let { image ->
            val imageLoader = SingletonImageLoader.get(image.context)
            val target = SimpleImageViewTarget(image)
            // Null or blank URLs give null request data; any other URL is wrapped by ImageUrl.from
            // before loading.
            val data = url?.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
            val builder = ImageRequest.Builder(image.context)
                .data(data)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(object : ImageRequest.Listener {})
                .crossfade(true)
                .transformations(CircleCropTransformation())
            val placeholder = GradientDrawable()
            // If the theme attribute gives no colour, 0 is used, which is a fully transparent
            // oval.
            val color = colorFromAttr(R.attr.color100to700, itemView.context) ?: 0
            placeholder.shape = GradientDrawable.OVAL
            placeholder.setColor(color)
            // The placeholder is shown while the request runs, and the circle crop is applied to
            // the loaded image only.
            builder.placeholder(placeholder)
            builder.target(target)
            imageLoader.enqueue(builder.build())
        }
    }

    override fun setupViews() {
        imageView = itemView.findViewById(R.id.ccImage)
        titleView = itemView.findViewById(R.id.ccTitle)
    }

    override fun setImageHeight(height: Int) {
        // Stub impl
    }

}
