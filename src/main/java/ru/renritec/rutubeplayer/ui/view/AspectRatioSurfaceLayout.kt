/*
 * Hosts one video surface child and sizes itself to a width-to-height ratio that fits inside the
 * space its parent offers. setToExoplayer reuses the current child when its kind matches, or
 * builds a SurfaceView for DRM or a TextureView otherwise, and binds it to the player.
 * clearExoplayer unbinds that child. destroySurface removes it without touching any player.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer

internal class AspectRatioSurfaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null falls back to plain FrameLayout measuring; each assignment triggers a new layout pass.
     */
    var ratioWH: Float? = null
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val localRatioWH = ratioWH

        if (localRatioWH == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
            val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)

            // Fits the largest box of the ratio inside the offered size and ignores the spec
            // modes. With 1000x400 and a ratio of 1.778, the height limits it to 711x400. With
            // 600x400, the width limits it to 600x337.
            if (widthSize.toFloat() > localRatioWH * heightSize) {
                setMeasuredDimension((heightSize * localRatioWH).toInt(), heightSize)
            } else {
                setMeasuredDimension(widthSize, (widthSize / localRatioWH).toInt())
            }

            (0..childCount).forEach { index ->
                getChildAt(index)?.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                )
            }
        }
    }

    /**
     * Only child 0 is checked. A mismatched kind removes all children before the new view is added
     * at full size.
     */
    private fun recreateSurface(isDrm: Boolean): View {
        val oldSurface = if (childCount != 0) getChildAt(0) else null

        if (isDrm && oldSurface is SurfaceView) {
            return oldSurface
        }
        if (!isDrm && oldSurface is TextureView) {
            return oldSurface
        }
        if (oldSurface != null) {
            removeAllViews()
        }

        val view = if (isDrm) {
            SurfaceView(context)
        } else {
            TextureView(context)
        }

        addView(view)
        view.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        return view
    }

    fun setToExoplayer(exoPlayer: ExoPlayer?, isDrm: Boolean) {
        // A null player leaves the layout unchanged, so no surface is created.
        exoPlayer ?: return

        val view = recreateSurface(isDrm)

        if (view is SurfaceView) {
            exoPlayer.setVideoSurfaceView(view)
        } else if (view is TextureView) {
            exoPlayer.setVideoTextureView(view)
        }
    }

    fun destroySurface() {
        removeAllViews()
    }

    companion object {
        fun clearExoplayer(surfaceHolder: AspectRatioSurfaceLayout?, exoPlayer: ExoPlayer?) {
            // Without a layout there is no known surface, so both surface kinds are detached by
            // passing null.
            if (surfaceHolder == null) {
                exoPlayer?.setVideoTextureView(null)
                exoPlayer?.setVideoSurfaceView(null)
                return
            }

            val surface = if (surfaceHolder.childCount != 0) {
                surfaceHolder.getChildAt(0)
            } else {
                null
            }

            // Clearing by instance makes ExoPlayer ignore the call when the player is bound to a
            // different surface.
            when (surface) {
                is SurfaceView -> {
                    exoPlayer?.clearVideoSurfaceView(surface)
                }
                is TextureView -> {
                    exoPlayer?.clearVideoTextureView(surface)
                }
            }
        }
    }
}
