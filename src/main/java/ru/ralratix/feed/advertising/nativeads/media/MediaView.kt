/*
 * Stacks a player view and a thumbnail image in one frame, with a fading overlay that carries a
 * play icon. The player shows no controller and uses the fixed-height resize mode. The thumbnail
 * layout is inflated after the binding, so in the FrameLayout it is drawn above the player.
 * setThumbnail shows a bitmap and releasePlayer detaches the player and reveals the thumbnail
 * again.
 */
package ru.ralratix.feed.advertising.nativeads.media

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import bindings.MediaViewBinding
import ru.renritec.app.R
import viewutils.setDrawable

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MediaViewBinding
    private val playerView: PlayerView
    private val thumbnailView: ImageView
    /**
     * The same instance is removed from the player in releasePlayer, so it must stay this field
     * rather than a new object.
     */
    private val playerListener = PlayerEventListener(this, 0)
    var currentThumbnail: Bitmap? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = MediaViewBinding.inflate(inflater, this)
        playerView = binding.playerView as PlayerView

        playerView.useController = false
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

        inflater.inflate(R.layout.ad_view_thumbnail_media, this, true)
        thumbnailView = findViewById(R.id.adThumbnailImageView)
    }

    internal fun setThumbnail(bitmap: Bitmap?) {
        // Passing a bitmap equal to the current one, including null twice in a row, returns before
        // the tag or the view is touched.
        if (currentThumbnail == bitmap) {
            return
        }
        tag = bitmap
        currentThumbnail = bitmap
        thumbnailView.apply {
            setImageBitmap(bitmap)
            visibility = VISIBLE
        }
    }

    fun releasePlayer() {
        thumbnailView.visibility = VISIBLE
        // The listener is removed before the player is cleared, because afterwards
        // playerView.player is null and the old player could no longer be reached.
        playerView.player?.removeListener(playerListener)
        playerView.player = null
    }

    fun animateOverlay(hideOverlay: Boolean) {
        // The play icon drawable is set only on the first call that finds it empty.
        if ((binding.playIcon as ImageView).drawable == null) {
            (binding.playIcon as ImageView).setDrawable(R.drawable.ic_play_fill_32)
        }

        // hideOverlay true fades the overlay to alpha 0 over 500 ms, but it stays VISIBLE and
        // keeps its place in the layout.
        val alpha = if (hideOverlay) 0f else 1f
        (binding.overlay as FrameLayout).apply {
            visibility = View.VISIBLE
            animate()
                .alpha(alpha)
                .setDuration(500)
        }
    }
}
