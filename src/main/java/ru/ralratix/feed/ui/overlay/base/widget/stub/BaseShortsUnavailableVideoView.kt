/*
 * Stub view with a background image, a title and a subtitle. The constructor inflates its layout,
 * looks up all three child views and fails if any is missing, then keeps them in a binding.
 * Callers fill it through the three setup methods, which are independent of each other and can be
 * called in any order.
 */
package ru.ralratix.feed.ui.overlay.base.widget.stub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import binding.UnavailableVideoBinding

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import imageload.ImageLoader

import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder

class BaseShortsUnavailableVideoView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    private val viewBinding: UnavailableVideoBinding

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_base_shorts_unavailable_video, this, false)
        addView(view)

        val imageView = ViewFinder.findChildViewById(view, R.id.baseShortsStubBackgroundImageView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.baseShortsStubBackgroundImageView)))

        val textView = ViewFinder.findChildViewById(view, R.id.baseShortsStubSubtitleTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.baseShortsStubSubtitleTextView)))

        val textView2 = ViewFinder.findChildViewById(view, R.id.baseShortsStubTitleTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.baseShortsStubTitleTextView)))

        // Arguments follow the binding's order of root, image, subtitle text, then title text;
        // swapping the two text views would show each string in the other's place.
        viewBinding = UnavailableVideoBinding(view as FrameLayout, imageView, textView, textView2)
    }

    fun setupBackground(value: String) {
        val backgroundImageView = viewBinding.backgroundImageView as ImageView

        // Neither disk nor memory cache is used, so every call loads the image anew from its
        // source.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)

        ImageLoader.load(backgroundImageView, value, null, requestOptions, 22)
    }

    fun setupSubTitle(value: String) {
        val textView = viewBinding.subtitleTextView
        // Only an empty string hides the view; a string of spaces stays visible as blank text.
        textView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.subtitleTextView.text = value
    }

    fun setupTitle(value: String) {
        val textView = viewBinding.titleTextView
        textView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        (viewBinding.titleTextView as TextView).text = value
    }
}
