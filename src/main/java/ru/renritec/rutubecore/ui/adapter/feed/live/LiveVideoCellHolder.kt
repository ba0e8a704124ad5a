/*
 * Shows a live-video feed cell with a title, source name, live badge and a thumbnail loaded
 * through Coil. setImageUrl loads the thumbnail at once when the thumbnail view already has a
 * finished layout, sizing the request to the view's pixel width and height. Otherwise it registers
 * a one-shot layout listener that does the same load after layout. Click setup and image height
 * are no-ops here.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.size.Dimension
import coil3.size.Size
import coil3.size.SizeResolver
import coil3.target.ImageViewTarget
import imagerequest.applyRequestDefaults
import imagestyle.applyBannerStyleWithThumbnailTransformation
import imageurl.configureImageUrl
import ru.renritec.rutubecore.ui.adapter.feed.live.LiveVideoCellView
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.view.AspectRatioImageView

class LiveVideoCellHolder(view: View) : BaseResourceHolder(view), LiveVideoCellView {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val rootView: View = itemView
    val titleView: TextView = view.findViewById(R.id.title)
    val sourceView: TextView = view.findViewById(R.id.source)
    val liveBadge: ImageView = rootView.findViewById(R.id.live_badge)
    val thumbnailView: AspectRatioImageView = view.findViewById(R.id.thumbnail)

    override fun setTitle(title: String) {
        titleView.text = title
    }

    override fun setSourceName(name: String) {
        sourceView.text = name
    }

    override fun setLiveBadgeVisible(visible: Boolean) {
        liveBadge.isVisible = visible
    }

    // Loads the thumbnail once the image view has been laid out
    class LayoutImageLoader(
        val view: AspectRatioImageView,
        val holder: LiveVideoCellHolder,
        val url: String?,
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // The listener removes itself first so the load runs once, on the first layout change
            // after registration. Without this, every later relayout would enqueue another
            // request.
            v.removeOnLayoutChangeListener(this)
            applyBannerStyleWithThumbnailTransformation(view, holder.isBlackDesign())
            val size = RenritecImageSize.M
            val imageLoader = SingletonImageLoader.get(view.context)
            val target = ImageViewTarget(view)
            // A null or blank url gives null request data, so no source is loaded. Any other url
            // is configured for size M.
            val imageUrl = if (url.isNullOrBlank()) null else configureImageUrl(url, size)
            val builder = ImageRequest.Builder(view.context)
            builder.data(imageUrl)
            // The request is sized to the view's measured pixels, which is why the load waits for
            // layout: before layout the width and height can still be zero.
            builder.size(SizeResolver(Size(Dimension.Pixels(view.width), Dimension.Pixels(view.height))))
            applyRequestDefaults(builder)
            builder.target(target)
            imageLoader.enqueue(builder.build())
        }
    }

    override fun setupClickListener(view: View) {
        // nothing to do
    }

    override fun setImageUrl(url: String?) {
        val thumbnail = thumbnailView
        // isLaidOut with no pending layout request means the width and height are current, so the
        // load can run now.
        if (thumbnail.isLaidOut && !thumbnail.isLayoutRequested) {
            applyBannerStyleWithThumbnailTransformation(thumbnail, isBlackDesign())
            val size = RenritecImageSize.M
            val imageLoader = SingletonImageLoader.get(thumbnail.context)
            val target = ImageViewTarget(thumbnail)
            val imageUrl = if (url.isNullOrBlank()) null else configureImageUrl(url, size)
            val builder = ImageRequest.Builder(thumbnail.context)
            builder.data(imageUrl)
            builder.size(SizeResolver(Size(Dimension.Pixels(thumbnail.width), Dimension.Pixels(thumbnail.height))))
            applyRequestDefaults(builder)
            builder.target(target)
            imageLoader.enqueue(builder.build())
            return
        }
        // Each call made while layout is pending adds another listener. Each listener removes only
        // itself after firing, so several calls lead to several loads on the same layout.
        thumbnail.addOnLayoutChangeListener(LayoutImageLoader(thumbnail, this, url))
    }

    override fun setImageHeight(height: Int) {
    }
}
