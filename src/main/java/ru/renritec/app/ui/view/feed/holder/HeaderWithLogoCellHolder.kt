/*
 * Binds a header cell that shows the feed source title, its selected state and an optional logo.
 * The logo link is wrapped by ImageUrl and enqueued on the app-wide Coil loader with memory and
 * disk caching, and the result lands in the logo ImageView. Load failures go to CrashReporter,
 * except those caused by missing data.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.target.ImageViewTarget
import feeditems.HeaderFeedItem
import headercell.HeaderBinder
import ru.renritec.app.R
import ru.renritec.coil.extensions.CoilException
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.multiplatform.core.crashlytics.CrashReporter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

public class HeaderWithLogoCellHolder(
    view: View,
) : BaseResourceHolder(view), HeaderBinder {

    private val chTitle: TextView = itemView.findViewById(R.id.chTitle)
    private val chLogo: ImageView = itemView.findViewById(R.id.chLogo)

    override fun bind(feedItem: HeaderFeedItem) {
        feedItem.feedSource?.image()?.url().also { url ->
            chLogo.isVisible = url != null
            val imageLoader = SingletonImageLoader.get(chLogo.context)
            val target = ImageViewTarget(chLogo)
            // A blank link is loaded as no data at all
            val data = url?.takeIf { it.isNotBlank() }?.let { ImageUrl.from(it) }
            val request = ImageRequest.Builder(chLogo.context)
                .data(data)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        val message = "Coil request failed by link: ${request.data}"
                        // A null or blank link fails with NullRequestDataException, which is not
                        // reported; for example, the link "  " leaves the logo visible and sends
                        // no report.
                        if (result.throwable !is NullRequestDataException) {
                            CrashReporter.report(CoilException(message, result.throwable))
                        }
                    }
                })
                .target(target)
                .build()
            // The request runs asynchronously, so the image arrives after bind has returned.
            imageLoader.enqueue(request)
        }
        chTitle.text = feedItem.feedSource?.title()
        chTitle.isSelected = feedItem.isSelected
    }
}
