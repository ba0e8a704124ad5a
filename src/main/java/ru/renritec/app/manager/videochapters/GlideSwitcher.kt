/*
 * Cross-fades images by URL in a two-view ViewSwitcher by loading each new image into the hidden
 * view and switching to it only after it is ready, so the old image stays visible while the new
 * one loads. Setting imageUrl starts a load or clears the visible view, and the shared listener
 * advances the switcher on success and leaves it unchanged on failure.
 */
package ru.renritec.app.manager.videochapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class GlideSwitcher(
    private val context: Context,
    private val viewSwitcher: ViewSwitcher
) {

    var imageUrl: String? = null
        set(value) {
            if (value != null) {
                show(value)
            } else {
                clear()
            }
            field = value
        }

    private val listener = object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            viewSwitcher.showNext()
            // Returning false lets Glide still put the drawable into nextImage as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true marks the failure as handled, so Glide applies no error drawable and
            // the switcher keeps showing the previous image.
            return true
        }
    }

    private fun show(url: String) {
        val currentImage = viewSwitcher.currentView as ImageView
        val nextImage = viewSwitcher.nextView as ImageView

        Glide
            .with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(
                        (currentImage.parent as View).width,
                        (currentImage.parent as View).height
                    )
                    .centerCrop()
            )
            .listener(listener)
            .into(nextImage)
    }

    private fun clear() {
        val currentImage = viewSwitcher.currentView as ImageView
        Glide
            .with(context)
            .clear(currentImage)
    }
}
