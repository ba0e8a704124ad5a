/*
 * Sizes its video surface to a fixed width-to-height ratio and manages the single SurfaceView or
 * TextureView child that ExoPlayer renders into. Setting ratioWH re-runs layout, and onMeasure
 * fits the largest box of that ratio inside the offered size. setToExoplayer calls
 * recreateSurface, which keeps or replaces the first child depending on whether DRM is needed,
 * then attaches that child to the player. clearExoplayer detaches the current child, or both
 * surface kinds when no container is given.
 */
package ru.renritec.tv.feature.legacyplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer

/**
 * SurfaceView с поддержкой пересоздания, и ратио
 */
internal class AspectRatioSurfaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Width divided by height; null falls back to normal FrameLayout measuring.
     */
    var ratioWH: Float? = null
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = ratioWH
        if (ratio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val width = MeasureSpec.getSize(widthMeasureSpec)

            // Worked example: 1920x1080 with ratio 1.333 gives 1440 > 1080*1.333 is false? No,
            // 1920 > 1440, so the result is 1440x1080; with ratio 2.0, 1920 > 2160 is false, so
            // the result is 1920x960. The spec sizes are used whatever their mode.
            if (width > height * ratio) {
                width.also {
                    setMeasuredDimension((height * ratio).toInt(), height)
                }
            } else {
                height.also {
                    setMeasuredDimension(width, (width / ratio).toInt())
                }
            }

            // Each child is forced to exactly the measured box, so the surface always fills the
            // ratio-constrained area.
            for (re in 0..childCount) {
                getChildAt(re)?.measure(
                    MeasureSpec.makeMeasureSpec(
                        measuredWidth,
                        MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(
                        measuredHeight,
                        MeasureSpec.EXACTLY
                    )
                )
            }
        }
    }

    fun setToExoplayer(exoPlayer: ExoPlayer?, isDrm: Boolean) {
        // A null player returns early, so no surface is created or replaced.
        if (exoPlayer == null) {
            return
        }

        val view = recreateSurface(isDrm)

        if (view is SurfaceView) {
            exoPlayer.setVideoSurfaceView(view)
        } else if (view is TextureView) {
            exoPlayer.setVideoTextureView(view)
        }

    }

    /**
     * Создает или пересоздает [SurfaceView]/[TextureView] для показа видео
     * @param isDrm использовать [SurfaceView] для DRM или [TextureView] для обычных видео
     * @return созданную вьюху
     */
    fun recreateSurface(isDrm: Boolean): View {
        val child = if (childCount == 0) null else getChildAt(0)
        // An existing child of the matching kind is reused, so repeated calls with the same flag
        // keep the same view.
        if (isDrm && child is SurfaceView) {
            return child
        } else if (!isDrm && child is TextureView) {
            return child
        } else {
            if (child != null) {
                // A child of the other kind is dropped before the new one is added, so the
                // container holds only one surface.
                removeAllViews()

            }
            val view = if (isDrm) {
                SurfaceView(context)
            } else {
                TextureView(context)
            }
            addView(view)
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            return view
        }
    }

    fun destroySurface() {
        // Removes children without touching any player; clearExoplayer reads the child, so after
        // this it has nothing to detach.
        removeAllViews()
    }

    companion object {
        fun clearExoplayer(surfaceHolder: AspectRatioSurfaceLayout?, exoPlayer: ExoPlayer?) {
            if (surfaceHolder == null) {
                // без контейнера отвязываем от плеера обе поверхности
                exoPlayer?.setVideoTextureView(null)
                exoPlayer?.setVideoSurfaceView(null)
                return
            }
            val view = if (surfaceHolder.childCount == 0) null else surfaceHolder.getChildAt(0)
            if (view is SurfaceView) {
                // The specific child is passed, so the player detaches only that view.
                exoPlayer?.clearVideoSurfaceView(view)
            } else if (view is TextureView) {
                exoPlayer?.clearVideoTextureView(view)
            }
        }
    }
}
