/*
 * Shows an avatar image loaded from a URL with Glide, hiding the whole view until the image
 * arrives. The layout is inflated first and both required child views are checked, failing fast if
 * either is absent. bindUrl skips a URL already bound, hides the view for a null or blank URL, and
 * otherwise starts the load at once if attached or on the first attach. Glide's callbacks then
 * show the view on success and hide it on failure. Hiding collapses the image width and end margin
 * as well as the view itself.
 */
package ru.ralratix.feed.ui.overlay.base.widget.ad.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import bindings.ShortsAdBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.h_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import java.util.Objects
import overlayad.ShortsAdView
import ru.renritec.app.R

class ShortsAdAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ShortsAdView<String?> {

    override val defaultModel: String?
        get() = null
    /**
     * Used as both width and height in the Glide override, so every loaded avatar is decoded as an
     * avatarSize square.
     */
    private val avatarSize: Int = resources.getDimensionPixelSize(R.dimen.base_shorts_ad_avatar_size)
    /**
     * Applied as the image's end margin only while the avatar is visible; hidden it drops to 0.
     */
    private val avatarMargin = resources.getDimensionPixelSize(R.dimen.base_shorts_ad_avatar_margin)

    private val binding: ShortsAdBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_base_shorts_ad_avatar, this)

        val container: LinearLayout? = ViewBindings.findChildViewById(this, R.id.baseShortsAdAvatarContainer)
        val imageView: ShapeableImageView? = ViewBindings.findChildViewById(this, R.id.baseShortsAdAvatarImageView)
        // A missing child throws a NullPointerException that names the resource id; when both are
        // missing, the container id is the one reported.
        binding = if (container == null || imageView == null) {
            val missingId = if (container == null) {
                R.id.baseShortsAdAvatarContainer
            } else {
                R.id.baseShortsAdAvatarImageView
            }

            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        } else {
            ShortsAdBinding(1, imageView, this)
        }
    }

    /**
     * Clicks are not wired here; the given action is discarded.
     */
    override fun setOnClickAction(action: () -> Unit) = Unit

    fun bindUrl(url: String?) {
        val urlHash = Objects.hash(url)

        // The tag holds the hash of the last bound URL, so the same URL is not loaded twice
        if (getTag() == urlHash) return
        // The hash is stored before the blank check, so repeating the same null or blank URL also
        // returns at the tag check.
        setTag(urlHash)
        if (url.isNullOrBlank()) {
            setVisibility(false)
            return
        }
        // The view stays hidden while loading and becomes visible only from onResourceReady.
        setVisibility(false)

        if (!isAttachedToWindow) {
            // The listener removes itself on its first attach, so the avatar loads once and a
            // later detach and re-attach does not reload it.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    view.removeOnAttachStateChangeListener(this)
                    loadAvatar(this@ShortsAdAvatarView, url)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                setVisibility(false)
                                // Returning false leaves Glide's own failure handling for the
                                // target in place.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                setVisibility(true)
                                // Returning false lets Glide still put the drawable into the image
                                // view.
                                return false
                            }
                        })
                        .into(binding.imageView as ShapeableImageView)
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            })
            // Returning here keeps the attached branch below from starting a second load.
            return
        }

        if (isAttachedToWindow) {
            loadAvatar(this@ShortsAdAvatarView, url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        setVisibility(false)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        setVisibility(true)
                        return false
                    }
                })
                .into(binding.imageView as ShapeableImageView)
        }
    }

    /**
     * A private Boolean overload, separate from View.setVisibility(Int); for example true gives
     * VISIBLE, image width WRAP_CONTENT and marginEnd avatarMargin, while false gives GONE, width
     * 0 and marginEnd 0.
     */
    private fun setVisibility(isVisible: Boolean) {
        (binding.imageView as ShapeableImageView).updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = if (isVisible) {
                // Inside the layout-params lambda this call resolves to the outer view, so the
                // whole avatar view is toggled, not only the image.
                setVisibility(VISIBLE)
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                setVisibility(GONE)
                0
            }
            marginEnd = if (isVisible) avatarMargin else 0
        }
    }

    companion object {
        /**
         * Builds the request without a target or listener; bindUrl adds the listener and calls
         * into on the image view.
         */
        private fun loadAvatar(
            view: ShortsAdAvatarView,
            avatarUrl: String?
        ): RequestBuilder<Drawable> {
            return Glide.with(view.context)
                .load(avatarUrl)
                .override(view.avatarSize, view.avatarSize)
                .transform(h_2())
                .diskCacheStrategy(DiskCacheStrategy.e)
        }
    }
}
