/*
 * Displays an author avatar in a circle, loaded by Glide from the URL given as the model. Sizing
 * and loading both wait for the view to attach to a window, using one-shot attach listeners that
 * remove themselves. bindModel skips loading when the URL's hash matches the one kept in the
 * view's tag. Clicks run whatever action setOnClickAction last stored.
 */
package ru.ralratix.feed.ui.overlay.base.widget.info.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import modelview.ModelView
import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.evtatia.sdk.kassa.payments.databinding.AvatarBinding
import java.util.Objects

/**
 * Аватарка автора
 */
internal class BaseShortsAvatarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), ModelView<String, () -> Unit> {

    private val binding: AvatarBinding
    private var clickAction: () -> Unit = {}
    /**
     * The pixel size is read once and used as the Glide decode size, and setAvatarSize applies the
     * same dimension to the view itself.
     */
    val avatarSize: Int = resources.getDimensionPixelSize(R.dimen.base_shorts_avatar_size)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_base_shorts_avatar, this)
        val imageView = ViewFinder.findChildViewById(this, R.id.baseShortsAvatarImageView) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.baseShortsAvatarImageView)
            )
        binding = AvatarBinding(1, imageView, this)
        // The listener calls the current clickAction, so a later setOnClickAction takes effect
        // without registering the listener again.
        setOnClickListener { clickAction.invoke() }
        // Размер View задаётся после присоединения к окну
        if (isAttachedToWindow) {
            setAvatarSize()
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    setAvatarSize()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                }
            })
        }
    }

    /**
     * Устанавливает размер View (высоту, ширину) для корректного отображения аватара
     */
    private fun setAvatarSize() {
        // Reassigning layoutParams to the view goes through setLayoutParams, which requests a new
        // layout with the new width and height.
        val size: Int = resources.getDimensionPixelSize(R.dimen.base_shorts_avatar_size)
        with(layoutParams) {
            height = size
            width = size
            layoutParams = this
        }
    }

    /**
     * Устанавливает аватар
     *
     * @param avatarUrl Ссылка на аватар
     */
    private fun setAvatar(avatarUrl: String?) {
        // When the view is detached, loading is put off to an attach listener that calls setAvatar
        // again. Each call made while detached registers its own listener, and all of them run on
        // the next attach.
        if (isAttachedToWindow) {
            with(binding.imageView) {
                binding.imageView.visibility = View.VISIBLE
                // The image is fetched at the avatar size, cropped to the center and to a circle,
                // and the placeholder shows until the load finishes.
                Glide.with(this@BaseShortsAvatarView)
                    .load(avatarUrl)
                    .override(avatarSize, avatarSize)
                    .centerCrop()
                    .transform(CircleCrop())
                    .placeholder(R.drawable.ic_renritec_avatar_color_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.e)
                    .into(this)
            }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    setAvatar(avatarUrl)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                }
            })
        }
    }

    override fun setOnClickAction(action: () -> Unit) {
        clickAction = action
    }

    override val defaultModel: String?
        get() = null

    /**
     * An equal URL hash returns early, so rebinding the same URL starts no new Glide request.
     */
    fun bindModel(model: String?) {
        val hash = Objects.hash(model)
        if (tag == hash) {
            return
        }
        tag = hash
        setAvatar(model)
    }
}
