/*
 * Draws one bitmap centered in a childless view. The bitmap is scaled to cover the view (center
 * crop) or to fit inside it (center inside). The view can also force its height to a width-based
 * aspect ratio, read from XML or set in code. Bitmaps arrive through the RtPicasso target or
 * updateBitmap. Each setter invalidates, and changing the ratio also requests layout so onMeasure
 * recomputes the height.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.FloatRange
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.rtpicasso.RtPicasso

class SimpleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0), RtPicasso.ImageTarget {

    @FloatRange(from = 0.0)
    private var aspectRatio: Float? = null
    private var bitmap: Bitmap? = null
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    /**
     * Both rects are reused on every draw, so onDraw allocates none.
     */
    private val sourceRect: Rect = Rect()
    private val destRect: Rect = Rect()

    init {
        setWillNotDraw(false)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleImageView, 0, 0)

        // Float.MIN_VALUE marks an absent attribute; any other value, including 0, becomes the
        // ratio.
        val customRatio = typedArray.getFloat(0, Float.MIN_VALUE)
        if (customRatio != Float.MIN_VALUE) {
            setAspectRatio(customRatio)
        }

        typedArray.recycle()
    }

    override fun setBitmap(bitmap: Bitmap?) {
        updateBitmap(bitmap)
    }

    /**
     * Only CENTER_CROP and CENTER_INSIDE are accepted; any other type throws
     * IllegalArgumentException.
     */
    override fun setScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
        invalidate()

        when (this.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> Unit
            ImageView.ScaleType.CENTER_INSIDE -> Unit
            else -> throw IllegalArgumentException("$scaleType not supported")
        }
    }

    fun getAspectRatio() = aspectRatio

    fun setAspectRatio(@FloatRange(from = 0.0) aspectRatio: Float?) {
        this.aspectRatio = aspectRatio
        invalidate()
        requestLayout()
    }

    fun updateBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = bitmap
        // The width check keeps the divisions below from running on a zero-width bitmap.
        if (bitmap != null && bitmap.width > 0) {
            // Example, with a 200x100 view and a 100x100 bitmap: crop takes max(1, 2) = 2, so it
            // is drawn 200x200 at (0,-50)-(200,150); inside takes min(1, 2) = 1, so it is drawn
            // 100x100 at (50,0)-(150,100).
            val scale = when (scaleType) {
                ImageView.ScaleType.CENTER_CROP -> {
                    (height.toFloat() / bitmap.height).coerceAtLeast(width.toFloat() / bitmap.width)
                }

                ImageView.ScaleType.CENTER_INSIDE -> {
                    (height.toFloat() / bitmap.height).coerceAtMost(width.toFloat() / bitmap.width)
                }

                else -> throw UnsupportedOperationException("$scaleType not supported")
            }
            val scaledWidth = bitmap.width * scale
            val scaledHeight = bitmap.height * scale

            val offsetX = (width - scaledWidth) / 2f
            val offsetY = (height - scaledHeight) / 2f

            sourceRect.set(0, 0, bitmap.width, bitmap.height)
            // The right and bottom edges mirror the offsets, so the image stays centered without
            // reading scaledWidth or scaledHeight.
            destRect.set(
                offsetX.toInt(),
                offsetY.toInt(),
                (width - offsetX).toInt(),
                (height - offsetY).toInt()
            )
            canvas.drawBitmap(bitmap, sourceRect, destRect, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Nothing to do here: no child views
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureHeight: Float
        // The ratio is height over width: a 300 px width with ratio 0.5 gives 150 px. Only the
        // spec sizes are read, not their modes.
        if (aspectRatio != null) {
            val measureWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
            measureHeight = measureWidth * aspectRatio!!
        } else {
            measureHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight.toInt())
    }
}
