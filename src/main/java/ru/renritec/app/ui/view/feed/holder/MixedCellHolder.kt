/*
 * Binds a feed item into a cell made of an image and a title, and keeps the wrapper's and title's
 * selected state in step with the item view's focus. The picture comes from the item's own url,
 * or, when that is null, from m_2.z applied to the mixed item's url. The image loads
 * asynchronously through Coil's singleton loader into cmImage. Failures are sent to the crash
 * reporter unless the request had no data, and a missing name shows as an empty title.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.request.SuccessResult
import coil3.target.ImageViewTarget

import ru.renritec.rutubecore.ui.adapter.feed.tv.mixed.MixedCellView

import org.slf4j.helpers.m_2

import ru.renritec.app.R
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.coil.extensions.CoilException
import ru.renritec.multiplatform.core.crashlytics.CrashReporter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

import ru.renritec.app.model.feeditems.FeedItem

class MixedCellHolder(view: View) : BaseResourceHolder(view), MixedCellView {
    private val cmWrapper: View = view.findViewById(R.id.cmWrapper)
    private val cmTitle: TextView = view.findViewById(R.id.cmTitle)
    private val cmImage: ImageView = view.findViewById(R.id.cmImage)

    init {
        // Selection follows focus on both views; each is written only when it differs, so repeated
        // focus events with the same value leave the views untouched.
        itemView.setOnFocusChangeListener { v, hasFocus ->
            if (cmWrapper.isSelected != hasFocus) {
                cmWrapper.isSelected = hasFocus
            }
            if (cmTitle.isSelected != hasFocus) {
                cmTitle.isSelected = hasFocus
            }
        }
    }

    override fun bind(feedItem: FeedItem) {
        // Set on every bind, so a recycled view always crops to fill regardless of what was set
        // before.
        cmImage.scaleType = ImageView.ScaleType.CENTER_CROP

        var picture = feedItem.pictureUrl
        // Example: pictureUrl null and mixedItem null passes null to m_2.z; a non-null pictureUrl
        // skips the fallback entirely, even if it is blank.
        if (picture == null) {
            picture = m_2.z(feedItem.resource.mixedItem?.pictureUrl, false)
        }
        // Both memory and disk caching are enabled, so rebinding the same url can be served from
        // cache.
        SingletonImageLoader.get(cmImage.context).enqueue(
            ImageRequest.Builder(cmImage.context)
                // A blank link loads nothing instead of an empty image url
                .data(picture?.takeIf { it.isNotBlank() }?.let { ImageUrl.fromString(it) })
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) = Unit

                    override fun onCancel(request: ImageRequest) = Unit

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        // request.data is the converted ImageUrl or null, so the message shows
                        // what was actually requested.
                        val errorMessage = "Coil request failed by link: ${request.data}"
                        val throwable = result.throwable
                        // Null data, which is what a null or blank picture becomes above, raises
                        // NullRequestDataException in Coil; that expected case is not reported.
                        if (throwable !is NullRequestDataException) {
                            CrashReporter.recordException(CoilException(errorMessage, throwable))
                        }
                    }
                })
                .target(ImageViewTarget(cmImage))
                .build()
        )

        // Empty when either mixedItem or its name is null.
        cmTitle.text = feedItem.resource.mixedItem?.name.orEmpty()
    }
}
