package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image view that clips its picture to a rectangle with rounded corners (written from its
 * callers: the picture loaders hand it bitmaps and a dark backdrop while loading, the TV search
 * suggestion sets the radius in pixels and the corners to round).
 *
 * The corners are a bit mask, 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left, so 15 rounds
 * all four (this build's reading of the callers, which only pass 15). A radius of 0 draws square
 * corners.
 */
open class RoundedCornersImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0
    private var roundedCorners = ALL_CORNERS
    private val clipPath = Path()
    private val bounds = RectF()

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        invalidate()
    }

    fun setRoundedCorners(corners: Int) {
        roundedCorners = corners
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius <= 0 || roundedCorners == 0) {
            super.onDraw(canvas)
            return
        }
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        val radii = FloatArray(8)
        CORNER_BITS.forEachIndexed { index, bit ->
            val radius = if (roundedCorners and bit != 0) cornerRadius.toFloat() else 0f
            radii[index * 2] = radius
            radii[index * 2 + 1] = radius
        }
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }

    private companion object {
        const val ALL_CORNERS = 15

        /** Top-left, top-right, bottom-right, bottom-left: the order Path.addRoundRect reads radii in. */
        val CORNER_BITS = intArrayOf(1, 2, 4, 8)
    }
}
