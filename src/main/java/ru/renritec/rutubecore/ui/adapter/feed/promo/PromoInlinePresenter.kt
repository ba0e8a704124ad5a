/*
 * On attach, loads a promo item's thumbnail into the inline holder's ImageView through Coil. The
 * image view gets a click listener built from the holder and center-crop scaling. The request
 * loads asynchronously with memory and disk caching and 10 dp rounded corners, and shows a themed
 * rounded placeholder while loading.
 */
package ru.renritec.rutubecore.ui.adapter.feed.promo

import android.content.res.ColorStateList
import android.widget.ImageView

import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest

import drawables.PlaceholderShapeDrawable

import extensions.placeholderDrawable
import extensions.roundCorners

import imagerequests.applyCommonOptions

import ru.renritec.rutubecore.ui.adapter.feed.promo.PromoInlineView

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.rutubecore.ui.adapter.feed.channelHeader.ChannelHeaderClickListener

import targets.ImageViewLoadTarget

import themes.getThemeColor

import uiutils.dpToPx

class PromoInlinePresenter(feedItem: FeedItem) :
    BaseResourcePresenter<PromoInlineView>(feedItem) {
    override fun onAttachView(view: PromoInlineView) {
        // The casts require the item to be a DefaultFeedItem and the view a PromoInlineViewHolder.
        val item = (feedItem as DefaultFeedItem)
        val holder = (view as PromoInlineViewHolder)
        // With no image view bound, nothing is loaded and no click listener is set.
        holder.imageView?.let { imageView ->
            imageView.setOnClickListener(
                ChannelHeaderClickListener(
                    holder = holder,
                )
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            val url = item.resource.getThumbnailImageUrl()
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val target = ImageViewLoadTarget(imageView)
            // A blank address loads nothing
            val data = url?.takeUnless(String::isBlank)?.let(ImageUrl.Companion::fromUrl)

            val builder = ImageRequest.Builder(imageView.context)
            builder.data(data)
            builder.memoryCachePolicy(CachePolicy.ENABLED)
            builder.diskCachePolicy(CachePolicy.ENABLED)
            builder.listener(object : ImageRequest.Listener {})
            builder.applyCommonOptions()
            builder.roundCorners(dpToPx(10.0f))

            val placeholder = PlaceholderShapeDrawable()
            placeholder.setFillColor(
                ColorStateList.valueOf(
                    getThemeColor(R.attr.color100to700, holder.itemView.context) ?: 0
                )
            )
            // Uses the same 10 dp radius as the request's roundCorners, so the placeholder and the
            // loaded image share one corner shape.
            placeholder.setCornerSize(dpToPx(10.0f).toFloat())
            builder.placeholderDrawable(placeholder)

            builder.target(target)
            // enqueue returns at once; the result reaches the target when the load finishes.
            imageLoader.enqueue(builder.build())
        }
    }
}
