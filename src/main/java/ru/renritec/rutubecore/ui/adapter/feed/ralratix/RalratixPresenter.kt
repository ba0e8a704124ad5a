package ru.renritec.rutubecore.ui.adapter.feed.ralratix

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.content.res.ColorStateList
import android.widget.ImageView
import coil3.request.b_2
import coil3.request.e_2
import coil3.w_2
import coil3.z_2
import unnamed.Dimens
import ru.renritec.rutubecore.model.feeditems.FeedItem
import imagelistener.ImageLoadListener
import imagerequest.applyDefaults
import imagetarget.ImageTarget
import requestoptions.roundedCorners
import requestoptions.withPlaceholder
import resourceview.ResourceView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageUrlSize
import ru.renritec.rutubecore.model.feeditems.RalratixFeedItem
import shape.RoundedShapeDrawable
import theme.ThemeUtils

/**
 * Presenter for the Ralratix banner.
 * <br/>
 *
 * Sets up:
 * <br/>
 * - image
 *
 * @param feedItem feed item with reusable content, @see [FeedItem]
 */
class RalratixPresenter(feedItem: FeedItem) : BaseResourcePresenter<ResourceView>(feedItem) {
    override fun onAttachView(view: ResourceView) {
        // The cast fails with ClassCastException unless this presenter is only ever given a
        // RalratixFeedItem.
        val ralratixItem = feedItem as RalratixFeedItem
        val imageUrl = ralratixItem.banner.imageUrl

        // The attached view must be a RalratixViewHolder, or the cast fails.
        val holder = view as RalratixViewHolder
        val resourceReusableData = holder.binding
        // The binding stays null until setupViews has found both required views; in that case
        // nothing is loaded.
        resourceReusableData?.let {
            val imageView = it.ivImage
            imageView.apply {
                // CENTER_CROP fills the whole rounded area and crops the overflow instead of
                // leaving empty bands.
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val imageUrlSize = ImageUrlSize.M
            val imageLoader = z_2.a(imageView.context)
            val target = ImageTarget(imageView)
            // Blank urls are loaded as empty data so that only the placeholder is shown
            val data: Any? = imageUrl
                ?.takeUnless { url -> url.isBlank() }
                ?.let { url -> ImageUrl.from(url) }

            val builder = e_2(imageView.context)
            builder.c = data
            builder.l = b_2.ENABLED
            builder.m = b_2.ENABLED
            builder.e = ImageLoadListener(28)
            builder.applyDefaults()
            // Uses the same 10dp radius as the placeholder, so the corners do not change when the
            // image replaces it.
            builder.roundedCorners(Dimens.dpToPx(10.0f))

            val placeholder = RoundedShapeDrawable()
            val color = ThemeUtils.resolveColor(R.attr.color100to700, holder.itemView.context)
            // If the theme attribute does not resolve, the fill falls back to color int 0, which
            // is fully transparent.
            placeholder.setFillColor(ColorStateList.valueOf(color ?: 0))
            placeholder.setCornerSize(Dimens.dpToPx(10.0f))
            builder.withPlaceholder(placeholder)

            builder.d = target
            val request = builder.a()
            (imageLoader as w_2).a(request)
        }
    }
}
