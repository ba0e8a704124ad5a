/*
 * Loads an image URL into a ViewSwitcher so that a new picture shows only once it has loaded. The
 * switcher is held weakly. A URL is loaded into the hidden next view, and the listener flips the
 * switcher when loading succeeds. A null URL clears the current view, and a failed load leaves the
 * current image showing.
 */
package ru.renritec.rutubecore.manager.playerservicehelper

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ViewSwitcher

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.lang.ref.WeakReference

class GlideSwitcher {

    var viewSwitcherRef: WeakReference<ViewSwitcher>? = null
        private set
    private var imageUrl: String? = null

    /**
     * Needs setViewSwitcher first; if there is no switcher, or it has been collected, both
     * branches do nothing.
     */
    fun setImageUrl(value: String?) {
        if (value != null) {
            show(value)
        } else {
            clear()
        }
        imageUrl = value
    }

    fun setViewSwitcher(switcher: ViewSwitcher) {
        // When the same switcher instance is passed again, the existing reference is kept rather
        // than being replaced.
        if (viewSwitcherRef?.get() == switcher) {
            // не меняем если установлен один и тот же
            return
        }
        viewSwitcherRef = WeakReference(switcher)
    }

    private fun show(imageUrl: String) {
        viewSwitcherRef?.get()?.let { switcher ->
            val currentImageView = (switcher.currentView as ImageView)
            val nextImageView = (switcher.nextView as ImageView)
            // The hidden view is loaded at the visible view's width and height and center-cropped,
            // so the two panes match when swapped.
            Glide.with(switcher.context).load(imageUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(currentImageView.width, currentImageView.height)
                        .centerCrop()
                )
                .listener(listener)
                .into(nextImageView)
        }
    }

    private fun clear() {
        viewSwitcherRef?.get()?.let { switcher ->
            val imageView = (switcher.currentView as ImageView)
            Glide.with(switcher.context).clear(imageView)
        }
    }

    /**
     * Returning true marks the failure as handled, so Glide leaves the target alone.
     */
    private val listener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // следующая картинка не загрузилась, оставляем текущую
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // showNext brings the freshly loaded view to the front. Returning false lets Glide
            // still set the drawable into it.
            viewSwitcherRef?.get()?.showNext()
            return false
        }
    }
}
