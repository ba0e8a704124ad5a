/*
 * Draws a favourite-category cell's cover image. The presenter calls setImageUrl to load a URL
 * template through Coil's shared loader, with memory and disk caching and a 10 dp corner radius.
 * It calls applyBackground to choose the backdrop behind the cover. Both calls do nothing until
 * setupViews has found the image view.
 */
package ru.renritec.rutubecore.ui.adapter.feed.favouriteCategory

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.CachePolicy
import coil3.request.target
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageUrlSize
import favouritecategoryview.FavouriteCategoryView
import dimensions.dpToPx
import imagerequest.applyRadius

class FavouriteCategoryCellHolder(itemView: View) :
    BaseResourceHolder(itemView),
    FavouriteCategoryView {

    /**
     * Null until setupViews runs; while null, both setters return without effect.
     */
    private var coverImageView: AppCompatImageView? = null

    /**
     * True gives a transparent background and false gives bg_rectangle_r10; the presenter passes
     * true when the image has no icon URL.
     */
    fun applyBackground(hasRefinedSvg: Boolean) {
        coverImageView?.apply {
            background = if (hasRefinedSvg) {
                ResourcesCompat.getDrawable(itemView.context.resources, R.color.transparent, itemView.context.theme)
            } else {
                ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.bg_rectangle_r10, itemView.context.theme)
            }
        }
    }

    fun setImageUrl(imageUrlTemplate: String?) {
        coverImageView?.also {
            val imageUrlSize = ImageUrlSize.M
            val imageLoader = SingletonImageLoader.get(it.context)
            // blank templates load nothing
            val imageUrl = imageUrlTemplate
                ?.takeUnless { template -> template.isBlank() }
                ?.let { template -> ImageUrl.fromString(template) }
            // A null or blank template leaves data as null, and the request is still built and
            // enqueued.
            val request = ImageRequest.Builder(it.context)
                .data(imageUrl)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(object : ImageRequest.Listener {})
                .applyRadius(dpToPx(10f))
                .target(it)
                .build()
            // Enqueue runs asynchronously, and the result lands in the view set as the target.
            imageLoader.enqueue(request)
        }
    }

    override fun setImageHeight(height: Int) {
    }

    override fun setupViews() {
        coverImageView = itemView.findViewById(R.id.image)
    }

}
