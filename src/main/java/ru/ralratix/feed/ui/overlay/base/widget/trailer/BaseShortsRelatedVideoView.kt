/*
 * Related-video card for the shorts overlay, showing a title and a rounded thumbnail. bindModel is
 * the entry point: it skips a model whose hash matches the one stored in the view tag, hides the
 * card for null, and otherwise sets the title and then the thumbnail. Both setters act only once
 * the view is attached to a window; before that they register an attach listener carrying the
 * value, so binding may happen before the view is on screen.
 */
package ru.ralratix.feed.ui.overlay.base.widget.trailer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import callback.ActionCallback

import click.ActionClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.h_2

import java.util.Objects

import npi.spay.dv_2

import relatedvideo.RelatedVideoAttachListener
import relatedvideo.RelatedVideoModel

import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder

import theme.ThemeAttrs

import widget.ShortsWidget

class BaseShortsRelatedVideoView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), ShortsWidget<RelatedVideoModel?, ActionCallback?> {
    private val viewBinding: dv_2
    private var onClickAction: ActionCallback? = null

    override val defaultModel: RelatedVideoModel?
        get() = null

    init {
        // Inflated straight into this view, so the child lookups below search this view and the
        // binding root is this view itself.
        LayoutInflater.from(context).inflate(R.layout.view_base_shorts_related_video, this)
        val titleTextView = ViewFinder.findChildViewById(this, R.id.baseShortsRelatedVideoTitleTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.baseShortsRelatedVideoTitleTextView)
                )
            )
        val thumbnailImageView = ViewFinder.findChildViewById(this, R.id.relatedVideoThumbnailImageVide) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.relatedVideoThumbnailImageVide)
                )
            )
        viewBinding = dv_2(this, titleTextView, thumbnailImageView, 4)

        // Clicks anywhere on the card go through this handler, wrapped in an ActionClickListener.
        val baseShortsRelatedVideoViewClickHandler = kotlin.collections.a_2(this, 29)
        this.setOnClickListener(ActionClickListener(baseShortsRelatedVideoViewClickHandler))
    }

    private fun setThumbnail(url: String?) {
        if (isAttachedToWindow) {
            val itemViewBinding = viewBinding
            // Null, empty or whitespace-only URLs hide the thumbnail instead of loading anything.
            if (url.isNullOrBlank()) {
                (itemViewBinding.d as ImageView).visibility = View.GONE
            } else {
                (itemViewBinding.d as ImageView).visibility = View.VISIBLE
                val placeholderDrawable = context.getDrawable(R.drawable.shape_rounded_placeholder)
                val height = resources.getDimensionPixelSize(R.dimen.base_shorts_trailer_preview_height)
                val width = resources.getDimensionPixelSize(R.dimen.base_shorts_trailer_preview_width)
                val radius: Int = ThemeAttrs.resolveDimension(R.attr.shortsSdk_dimenRadiusXxs, context)
                // The request is sized to the preview dimensions and rounded with the themed
                // radius after the first transform.
                Glide.with(this)
                    .load(url)
                    .override(width, height)
                    .placeholder(placeholderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(h_2(), RoundedCorners(radius))
                    .into(itemViewBinding.d as ImageView)
            }
        } else {
            // When not attached, the URL is handed to a listener instead of being loaded now.
            addOnAttachStateChangeListener(RelatedVideoAttachListener(this, url, this))
        }
    }

    private fun setTitle(title: String?) {
        if (isAttachedToWindow) {
            (viewBinding.c as TextView).text = title
        } else {
            addOnAttachStateChangeListener(RelatedVideoAttachListener(this, this, title, 1))
        }
    }

    private fun setWidgetState(widgetState: RelatedVideoModel) {
        setTitle(widgetState.title)
        setThumbnail(widgetState.thumbnailUrl)
    }

    /**
     * Set the view state.
     * If the state is null it will not be applied.
     */
    fun bindModel(model: RelatedVideoModel?) {
        // Objects.hash over one argument gives 31 plus the model hash, so a null model hashes to
        // 31; an equal model bound twice stops at the next check.
        val hash = Objects.hash(model)
        if (tag == hash) return

        // The hash is stored before applying, so later calls with an equal model do nothing.
        tag = hash
        (viewBinding.b as BaseShortsRelatedVideoView).visibility = if (model == null) View.GONE else View.VISIBLE
        model?.let { state ->
            setWidgetState(state)
        }
    }

    override fun setOnClickAction(action: ActionCallback?) {
        onClickAction = action
    }
}
