/*
 * Draws one bitmap, received as a RtPicasso.Target, centred and scaled either to fill
 * (CENTER_CROP) or to fit (CENTER_INSIDE) the view, with an optional aspect ratio that fixes
 * height from width. Loader callbacks go through setBitmap. Each setter invalidates so onDraw
 * repaints from the stored fields, and setAspectRatio also requests layout because onMeasure reads
 * the ratio.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView.ScaleType
import custom.view.attrs.CustomViewStyleables
import ru.renritec.app.ui.rtpicasso.RtPicasso
import kotlin.math.max
import kotlin.math.min

class SimpleImageView : View, RtPicasso.Target {

    var aspectRatio: Float? = null
        private set
    var bitmap: Bitmap? = null
        private set
    private var viewScaleType = ScaleType.CENTER_CROP
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private val mDstRect = Rect()
    private val mBitmapRect = Rect()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        setWillNotDraw(false)
        val array = context.obtainStyledAttributes(
            attrs,
            CustomViewStyleables.simpleImageViewAttrs,
            0, 0
        )
        // Float.MIN_VALUE, the smallest positive float, marks an unset attribute, so only a given
        // ratio is applied.
        val aspectRatio = array.getFloat(0, Float.MIN_VALUE)
        if (aspectRatio != Float.MIN_VALUE) {
            setAspectRatio(aspectRatio)
        }
        array.recycle()
    }

    fun getCurrentRatio(): Float {
        aspectRatio?.apply {
            return this
        }
        // The ratio is height over width; a view not yet laid out reports 1.
        return if (width == 0) 1f else height.toFloat() / width
    }

    fun getViewScaleType() = viewScaleType

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        setBitmap(bitmap)
    }

    /**
     * A failed load keeps whatever bitmap is shown.
     */
    override fun onBitmapFailed(errorDrawable: Drawable?) {
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.also { bitmap ->
            if (bitmap.width <= 0) {
                return
            }
            // Example: a 200x100 view and a 100x100 bitmap give ratios 2 and 1. CENTER_CROP uses
            // 2, so the 200x200 image gets destination (0, -50, 200, 150) and is clipped, while
            // CENTER_INSIDE uses 1 and gets (50, 0, 150, 100).
            val wRatio = width.toFloat() / bitmap.width
            val hRatio = height.toFloat() / bitmap.height
            val scale = when (viewScaleType) {
                ScaleType.CENTER_CROP -> max(wRatio, hRatio)
                ScaleType.CENTER_INSIDE -> min(wRatio, hRatio)
                else -> throw UnsupportedOperationException("$viewScaleType not supported")
            }
            val scaledW = bitmap.width * scale
            val scaledH = bitmap.height * scale
            val x = (width - scaledW) / 2
            val y = (height - scaledH) / 2
            mBitmapRect.set(0, 0, bitmap.width, bitmap.height)
            mDstRect.set(x.toInt(), y.toInt(), (width - x).toInt(), (height - y).toInt())
            canvas.drawBitmap(bitmap, mBitmapRect, mDstRect, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = aspectRatio?.run {
            // With a ratio, height is width times ratio, e.g. 300 wide at 0.5 gives 150; otherwise
            // the height spec's size is used whatever its mode.
            View.MeasureSpec.getSize(widthMeasureSpec) * this
        } ?: View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height.toInt())
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        setBitmap(null)
        invalidate()
    }

    fun setAspectRatio(value: Float?) {
        aspectRatio = value
        invalidate()
        requestLayout()
    }

    fun setBitmap(value: Bitmap?) {
        bitmap = value
        invalidate()
    }

    override fun setScaleType(scaleType: ScaleType) {
        setViewScaleType(scaleType)
        // Only the two modes onDraw handles are accepted.
        if (viewScaleType != ScaleType.CENTER_INSIDE && viewScaleType != ScaleType.CENTER_CROP) {
            throw IllegalArgumentException("$viewScaleType not supported")
        }
    }

    fun setViewScaleType(value: ScaleType) {
        viewScaleType = value
        invalidate()
    }
}
