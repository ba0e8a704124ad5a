/*
 * Sizes a TextureView to a fixed width-to-height ratio when one is set, and otherwise measures
 * like a plain TextureView. Setting the ratio requests a new layout, so onMeasure applies it on
 * the next pass.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * TextureView, который поддерживает сохранение пропорций вью
 */
open class AspectRatioTextureView : TextureView {

    private var ratioWH: Float? = null

    fun setRatioWH(value: Float?) {
        ratioWH = value
        requestLayout()
    }

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val ratio = ratioWH
        if (ratio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            // Fits the largest box with the ratio inside the offered sizes. For 2000x1000 and
            // ratio 1.5, 1500 is less than 2000, so the result is 1500x1000. For 1080x1920 and
            // ratio 1.5, the width stays 1080 and the height becomes 720.
            if (widthSize > heightSize * ratio) {
                setMeasuredDimension((heightSize * ratio).toInt(), heightSize)
            } else {
                setMeasuredDimension(widthSize, (widthSize / ratio).toInt())
            }
        }
    }
}
