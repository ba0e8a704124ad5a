/*
 * Fills a TV show preview cell when its view attaches. For a TvShowFeedItem it writes the show
 * name, description, age restriction and a combined info line into the holder, and starts a Coil
 * image load for the artwork; any other item type leaves the view untouched. The view is cast to
 * TvShowPreviewHolder, so it must be that holder, and any of its fields still null are skipped.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tvpreview

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.view.View
import android.widget.ImageView

import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.CachePolicy
import coil3.request.transformations

import ru.renritec.rutubecore.model.feeditems.FeedItem
import feed.TvShowFeedItem

import imagerequest.applyImageViewOptions
import imagetarget.ImageTarget
import imagetransform.CornerRounding

import ru.renritec.rutubecore.ui.adapter.feed.tvpreview.TvShowPreviewView

import org.slf4j.helpers.m

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageUrlSize

class TvShowPreviewPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<TvShowPreviewView>(feedItem) {
    override fun onAttachView(view: TvShowPreviewView) {
        val feedItem = feedItem
        if (feedItem is TvShowFeedItem) {
            // With no show, the title falls back to the "..." placeholder.
            val name = feedItem.content().show()?.name ?: "..."
            with(view as TvShowPreviewHolder) {
                title?.text = name
                // Artwork uses the show's image URL, or the item's thumbnail when the show or its
                // URL is missing.
                val url = feedItem.content().show()?.imageUrl()
                    ?: feedItem.content().thumbnailUrl()
                image?.run {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    m.N(this, isBlackDesign())
                    val size = ImageUrlSize.M
                    val imageLoader = this.context.imageLoader
                    val imageTarget = ImageTarget(this)
                    // A null or blank URL gives null request data; otherwise the string is wrapped
                    // with ImageUrl.from.
                    val finalUrl = url?.takeIf { !it.isBlank() }?.let { ImageUrl.from(it) }
                    // Both caches are enabled, corners are rounded by 24, and the target wraps
                    // this ImageView so the loaded image is set on it.
                    val request = ImageRequest.Builder(this.context).apply {
                        data(finalUrl)
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        transformations(CornerRounding(24))
                        applyImageViewOptions(this@run)
                        target(imageTarget)
                    }.build()
                    // enqueue runs the load asynchronously, so the image can appear after the text
                    // fields below are set.
                    imageLoader.enqueue(request)
                }
                description?.text = feedItem.content().show()?.description() ?: "..."
                age?.run {
                    val age = feedItem.content().show()?.ageRestriction() ?: ""
                    // An empty age string, from no show or no restriction, hides the badge with
                    // GONE so it takes no space.
                    visibility = if (age.isEmpty()) View.GONE else View.VISIBLE
                    text = age
                }
                // Categories, tags and extra info are each joined with " • ", null parts are
                // dropped, then the parts are joined again; for example categories [Drama] and
                // tags [New, HD] with no extra info give "Drama • New • HD", and no show gives an
                // empty string.
                info?.text = listOfNotNull(
                    feedItem.content().show()?.categories()?.joinToString(" • ") { it.name },
                    feedItem.content().show()?.tags()?.joinToString(" • ") { it.name },
                    feedItem.content()
                        .show()
                        ?.extraInfo()
                ).takeIf { it.isNotEmpty() }
                    ?.joinToString(" • ") ?: ""
            }
        }
    }
}
