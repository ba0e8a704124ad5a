/*
 * Draws a button's left drawable itself instead of letting the base text view place it. The setter
 * override stores only the left drawable and sizes it to its intrinsic bounds. Drawing shifts the
 * text right, then paints the drawable at a position worked out from the view width and the text
 * width. Measuring keeps the height large enough for the drawable, so a left drawable must be set
 * before the first measure or draw.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class DrawableAlignedButton : AppCompatButton {
    private var mLeftDrawable: Drawable? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, style: Int) : super(
        context,
        attrs,
        style
    )

    // Shifts the text to the right and draws the left drawable right before the centred text
    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // Moves the text right by half the drawable width plus 2 px, for example 14 px for a 24 px
        // wide drawable.
        canvas.translate(mLeftDrawable!!.intrinsicWidth / 2f + 2, 0f)
        super.onDraw(canvas)
        canvas.restore()
        canvas.save()

        val textW = paint.measureText(text.toString()).toInt()
        // (width + textW) / 2 is the right end of the text when it is centred. For a 300 px view,
        // 100 px of text and a 24 px drawable, left = 200 - 24 - 2 = 174.
        val left: Int = (width + textW) / 2 - mLeftDrawable!!.intrinsicWidth - 2
        canvas.translate(
            left.toFloat(),
            (height - mLeftDrawable!!.intrinsicHeight) / 2f
        )
        mLeftDrawable!!.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Raises the measured height to at least the vertical padding plus the drawable height;
        // paddings of 8 and 8 with a 24 px drawable give a minimum of 40 px.
        val height: Int = Math.max(
            measuredHeight,
            paddingTop + mLeftDrawable!!.intrinsicHeight + paddingBottom
        )
        setMeasuredDimension(
            measuredWidth,
            height
        )
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // The base method is not called, so the top, right and bottom drawables are dropped and
        // the base view never draws the left one.
        left?.setBounds(
            0, 0, left.intrinsicWidth,
            left.intrinsicHeight
        )

        mLeftDrawable = left
    }
}
