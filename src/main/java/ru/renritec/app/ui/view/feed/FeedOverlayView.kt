package ru.renritec.app.ui.view.feed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import ru.renritec.showcase.data.model.feed.RtBrandingSelection

/**
 * The branding backdrop of a feed (written from the calls of FeedGridView and of the overlay
 * lookup): it shows the focused branded row's image and logo. The feed grid paints it into its own
 * canvas between its rows, faded by [overlayProgress], so the view paints nothing on its own.
 */
class FeedOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** The branding logo, laid out and drawn by the feed grid above the branded row's poster */
    val logoView: ImageView = ImageView(context)

    /** The branding whose image and logo are loaded */
    var brandingSelection: RtBrandingSelection? = null

    /** 0 hidden, 1 fully shown */
    var overlayProgress: Float = 0f

    /** Fades [overlayProgress] towards the values the feed grid sets, redrawing the feed on each frame */
    val fadeAnimator: ValueAnimator = ValueAnimator().apply {
        addUpdateListener {
            overlayProgress = it.animatedValue as Float
            invalidateFeedView()
        }
    }

    private var feedView: View? = null
    private var drawingForFeed = false

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setFeedView(view: View) {
        feedView = view
    }

    fun invalidateFeedView() {
        feedView?.invalidate()
    }

    /** Loads the url into the image view; a null or empty url clears it */
    fun loadImage(target: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            target.setImageDrawable(null)
            invalidateFeedView()
            return
        }
        val request = ImageRequest.Builder(target.context)
            .data(url)
            .target(ImageViewTarget(target))
            .listener(onSuccess = { _, _ -> invalidateFeedView() })
            .build()
        SingletonImageLoader.get(target.context).enqueue(request)
    }

    /** Draws the view (this overlay or its logo) into the feed's canvas at the current progress */
    fun drawOverlay(canvas: Canvas, view: View) {
        val alpha = (overlayProgress.coerceIn(0f, 1f) * 255).toInt()
        val count = canvas.saveLayerAlpha(0f, 0f, view.width.toFloat(), view.height.toFloat(), alpha)
        drawingForFeed = true
        try {
            view.draw(canvas)
        } finally {
            drawingForFeed = false
            canvas.restoreToCount(count)
        }
    }

    override fun draw(canvas: Canvas) {
        if (drawingForFeed) {
            super.draw(canvas)
        }
    }
}
