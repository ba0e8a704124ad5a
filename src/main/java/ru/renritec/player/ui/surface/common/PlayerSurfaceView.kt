package ru.renritec.player.ui.surface.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.surface.common.api.PlayerSurfaceResizeMode
import ru.renritec.player.ui.surface.common.api.PlayerSurfaceZOrder
import ru.renritec.player.ui.surface.common.utils.SurfaceSyncGroupCompat
import kotlin.math.abs

class PlayerSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playerObserver = PlayerObserver()

    internal var playerChangingObserverJob: Job? = null

    internal var videoAspectRatioUpdateJob: Job? = null

    /**
     * Zero or less means the ratio is unknown, and onMeasure keeps the default size.
     */
    private var videoAspectRatio: Float = 0F

    private val surface = SurfaceView(context)

    private var playbackProvider: PlaybackProvider? = null

    internal var player: Player? = null

    private val surfaceSyncGroupCompat: SurfaceSyncGroupCompat = SurfaceSyncGroupCompat.create()

    private var isSurfaceAttachedToPlayer: Boolean = false

    internal val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Hides the view when the player becomes idle, until the first frame is rendered.
     */
    var enableInvisibleBetweenIdleAndRenderedFirstFrame: Boolean = false
        set(value) {
            if (field != value) {
                // sync state
                if (!value) {
                    // When hiding is switched off, the view is shown only if the surface is
                    // already set on the player.
                    visibility = if (!isSurfaceAttachedToPlayer) {
                        // should be invisible
                        INVISIBLE
                    } else {
                        // should be visible by default
                        VISIBLE
                    }
                }
            }
            field = value
        }

    /**
     * Controls how the surface view is resized. The default mode is
     * [PlayerSurfaceResizeMode.RESIZE_MODE_FIT].
     */
    var resizeMode: PlayerSurfaceResizeMode = PlayerSurfaceResizeMode.RESIZE_MODE_FIT
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
            }
        }

    var enableComposeSurfaceSyncWorkaround: Boolean
        get() = surfaceSyncGroupCompat.isEnabled
        set(value) {
            surfaceSyncGroupCompat.isEnabled = value
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }

        addView(surface)
        // On API 34+ the surface lives as long as the view is attached, so making the view
        // INVISIBLE while waiting for the first frame does not destroy it.
        if (Build.VERSION.SDK_INT >= 34) {
            surface.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT)
        }
    }

    fun setZOrder(zOrder: PlayerSurfaceZOrder) {
        when (zOrder) {
            PlayerSurfaceZOrder.Behind -> surface.setZOrderOnTop(false)
            PlayerSurfaceZOrder.OnTop -> surface.setZOrderOnTop(true)
            PlayerSurfaceZOrder.MediaOverlay -> surface.setZOrderMediaOverlay(true)
        }
    }

    fun setOpaque(isOpaque: Boolean) {
        val format = if (isOpaque) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
        surface.holder.setFormat(format)
    }

    fun setSecure(isSecure: Boolean) {
        surface.setSecure(isSecure)
    }

    @MainThread
    fun attachToPlaybackProvider(
        playbackProvider: PlaybackProvider,
    ) {
        if (this.playbackProvider == playbackProvider) {
            return
        }
        detachFromPlaybackProvider()

        this.playbackProvider = playbackProvider
        // Every emission clears the current player first, so even the same player is detached and
        // its surface re-attached.
        playerChangingObserverJob = viewScope.launch {
            playbackProvider.currentPlayerInfo.collect {
                detachFromPlayer()
                attachToPlayer(playbackProvider.player)
            }
        }
        videoAspectRatioUpdateJob = viewScope.launch {
            playbackProvider.videoAspectRatio.collect {
                updateAspectRatio()
            }
        }
    }

    @MainThread
    fun detachFromPlaybackProvider() {
        detachFromPlayer()
        playbackProvider = null
        playerChangingObserverJob?.cancel()
        videoAspectRatioUpdateJob?.cancel()
    }

    @MainThread
    fun detachFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoAspectRatio <= 0) {
            // Video's aspect ratio is not known.
            // This view already has been measured by default measurer.
            // Trust default measured sizes.
            return
        }

        // From here on the view's own measured size is reshaped to the video ratio; e.g. a
        // 1000x1000 view with a 16:9 video (1.778) gives a diff of 0.778.
        var (width, height) = measuredWidth to measuredHeight

        // Aspect ratio of the given view size.
        val viewAspectRatio = width.toFloat() / height

        // Diff between surface's aspect ratio and the given view size aspect ratio.
        val aspectRatioDiff = videoAspectRatio / viewAspectRatio - 1
        // Within 1% the default size is kept, so rounding does not cause needless re-measuring.
        if (abs(aspectRatioDiff) <= 0.01f) {
            // Aspect ratio is very similar.
            // Trust default measured sizes.
            return
        }

        when (resizeMode) {
            PlayerSurfaceResizeMode.RESIZE_MODE_FIXED_WIDTH -> {
                // Disable dependence from width and set height to match exact surface's aspect ratio
                height = (width / videoAspectRatio).toInt()
            }

            PlayerSurfaceResizeMode.RESIZE_MODE_FIXED_HEIGHT -> {
                // Disable dependence from height and set width to match exact surface's aspect ratio
                width = (height * videoAspectRatio).toInt()
            }

            PlayerSurfaceResizeMode.RESIZE_MODE_ZOOM -> {
                // For the 1000x1000 example, ZOOM gives width 1000 * 1.778 = 1777, so the frame
                // covers the view and overflows it.
                if (aspectRatioDiff > 0) {
                    // video is relatively wider than the view
                    // set width to match exact surface's aspect ratio
                    width = (height * videoAspectRatio).toInt()
                } else {
                    // video is relatively higher than the view
                    // set height to match exact surface's aspect ratio
                    height = (width / videoAspectRatio).toInt()
                }
            }

            PlayerSurfaceResizeMode.RESIZE_MODE_FIT -> {
                // For the 1000x1000 example, FIT gives height 1000 / 1.778 = 562, so the whole
                // frame fits inside.
                if (aspectRatioDiff > 0) {
                    // video is relatively wider than the view
                    // set height to match exact surface's aspect ratio
                    height = (width / videoAspectRatio).toInt()
                } else {
                    // video is relatively higher than the view
                    // set width to match exact surface's aspect ratio
                    width = (height * videoAspectRatio).toInt()
                }
            }

            PlayerSurfaceResizeMode.RESIZE_MODE_FILL -> {
                // do nothing
            }
        }

        // Measures again with exact specs so the child surface gets the corrected size, not the
        // size from the first pass.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Runs after the children are drawn, so a pending surface sync is released with this
        // frame.
        surfaceSyncGroupCompat.maybeMarkSyncReadyAndClear()
    }

    @MainThread
    private fun attachToPlayer(player: Player) {
        if (this.player == player) {
            return
        }
        detachFromPlayer()
        // The listener is added before the surface is set so that the first-frame and command
        // events of this player are not missed.
        player.addListener(playerObserver)
        // Stays hidden until onRenderedFirstFrame, so no stale or empty frame is shown.
        visibility = INVISIBLE
        this.player = player

        player.tryAttachSurfaceToPlayer()
        updateAspectRatio()
    }

    @MainThread
    internal fun detachFromPlayer() {
        // Resetting this lets tryAttachSurfaceToPlayer set the surface again on the next player.
        isSurfaceAttachedToPlayer = false
        player?.removeListener(playerObserver)
        player?.clearVideoSurface()
        player = null
    }

    private fun updateAspectRatio() {
        // Without a provider there is nothing to read, and the last ratio is kept.
        val videoAspectRatio = playbackProvider?.videoAspectRatio?.value ?: return
        if (this.videoAspectRatio == videoAspectRatio) {
            return
        }
        this.videoAspectRatio = videoAspectRatio
        requestLayout()
    }

    private inner class PlayerObserver : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (enableInvisibleBetweenIdleAndRenderedFirstFrame && playbackState == Player.STATE_IDLE) {
                visibility = INVISIBLE
            }
        }

        override fun onRenderedFirstFrame() {
            visibility = VISIBLE
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            if (videoSize == VideoSize.UNKNOWN) {
                return
            }

            // While idle the size is ignored. The ratio is always read from the provider, never
            // from videoSize.
            if (player?.playbackState == Player.STATE_IDLE) {
                return
            }

            updateAspectRatio()
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            // Sync the resized surface with the next draw of this view.
            surfaceSyncGroupCompat.postRegister(surface, ::invalidate)
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            // The surface is set only once the player allows COMMAND_SET_VIDEO_SURFACE, so
            // attaching is retried here.
            player?.tryAttachSurfaceToPlayer()
        }

    }

    private fun Player.tryAttachSurfaceToPlayer() {
        // The flag keeps setVideoSurfaceView to one call per attached player.
        if (!isSurfaceAttachedToPlayer && isSetSurfaceAvailable()) {
            isSurfaceAttachedToPlayer = true
            setVideoSurfaceView(surface)
        }
    }

    private fun Player.isSetSurfaceAvailable(): Boolean =
        isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)

}
