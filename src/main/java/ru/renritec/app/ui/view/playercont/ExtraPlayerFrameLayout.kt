/*
 * A FrameLayout whose height comes from its measured width times aspectRatio, so a 1000 px width
 * with the default ratio gives 564 px. If aspectRatio is null, it takes the height from the
 * parent's spec. Every child is measured to exactly the same width and height.
 */
package ru.renritec.app.ui.view.playercont

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import custom.view.attrs.CustomViewStyleables

class ExtraPlayerFrameLayout : FrameLayout {
    private val defRatio: Float = 0.5640f
    /**
     * Changing the ratio requests a new layout so that the height is measured again.
     */
    var aspectRatio: Float? = defRatio
        set(value) {
            field = value

            invalidate()
            requestLayout()
        }

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {

        init(ctx, attrs!!)
    }

    private fun init(context: Context, attrs: AttributeSet) {

        setWillNotDraw(true)

        val a = context.obtainStyledAttributes(
                attrs, CustomViewStyleables.ExtraPlayerFrameLayout, 0, 0)

        // Index 0 holds the ratio. It replaces the default only when the attribute's value differs
        // from defRatio.
        val minWidth = a.getFloat(0, defRatio)
        if (minWidth != defRatio) {
            aspectRatio = minWidth
        }

        a.recycle()
    }

    override fun onMeasure(w: Int, h: Int) {
        // With a ratio set, the parent's height spec is ignored entirely.
        var desiredHeight = aspectRatio?.let {
            aspectRatio?.times(MeasureSpec.getSize(w).toFloat()) ?: 0f
        } ?: MeasureSpec.getSize(h).toFloat()

        setMeasuredDimension(MeasureSpec.getSize(w), desiredHeight.toInt())

        // After this check, lastWidth and lastHeight always equal the measured size used for the
        // children.
        if (lastWidth != measuredWidth || lastHeight != measuredHeight) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight
        }

        val count: Int = childCount
        for (i in 0 until count) {
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(lastWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lastHeight, MeasureSpec.EXACTLY))
        }
    }

    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
}
