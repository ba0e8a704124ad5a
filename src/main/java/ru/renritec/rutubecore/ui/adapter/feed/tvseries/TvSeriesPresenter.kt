/*
 * Fills a TV series feed card from its feed item when the view attaches: it sets the title text,
 * loads the poster asynchronously into the image view through Coil's singleton loader, and sets an
 * age label. The item must be a DefaultFeedItem and the view a TvSeriesHolder, because both are
 * cast without checks and a mismatch throws ClassCastException.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tvseries

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.widget.ImageView

import androidx.core.view.isVisible

import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.e_2

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

import org.slf4j.helpers.m

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

import ru.renritec.rutubecore.ui.adapter.feed.tvseries.TvSeriesView

import viewtarget.ImageViewLoadTarget

class TvSeriesPresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<TvSeriesView>(feedItem) {

    override fun onAttachView(view: TvSeriesView) {
        val defaultFeedItem = feedItem as DefaultFeedItem
        val title = defaultFeedItem.resource.title
        val posterUrl = defaultFeedItem.resource.thumbnailUrl
        val holder = view as TvSeriesHolder
        holder.titleView?.text = title
        holder.imageView?.let { imageView ->
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            m.N(imageView, holder.isBlackDesign())
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val target = ImageViewLoadTarget(imageView)
            // A null or blank thumbnail URL gives null request data instead of an ImageUrl, so no
            // address is built from an empty string.
            val imageUrl = posterUrl?.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
            val request = e_2(imageView.context).apply {
                c = imageUrl
                l_2 = CachePolicy.ENABLED
                m = CachePolicy.ENABLED
                e = jc.b_2(2)
                d = target
            }.a()
            imageLoader.enqueue(request)
        }
        // A missing age restriction becomes empty, which hides the label; a value such as "18+"
        // shows the label with that text.
        val ccAge = defaultFeedItem.resource.ageRestriction ?: ""
        holder.ageView?.apply {
            isVisible = ccAge.isNotEmpty()
            text = ccAge
        }
    }
}
