/*
 * Draws a flat progress bar as two rectangles from topOffset down to the bottom: the seen part
 * from the left edge to seenPercent of the width, and the unseen rest after it. Colors and the
 * offset come from styled attributes read once in init.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import custom.view.attrs.CustomViewStyleables as Styleables

class VideoProgressView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val unseenPaint: Paint
    private val seenPaint: Paint
    private val topOffset: Int

    init {

        val textPaint = Paint()

        unseenPaint = Paint()

        seenPaint = Paint()

        topOffset = this.context.obtainStyledAttributes(attrs, Styleables.VideoProgressView).run {

            unseenPaint.color = getColor(0, 0)
            seenPaint.color = getColor(1, 0)

            textPaint.color = getColor(2, 0)

            val offset = getDimensionPixelSize(4, 0)

            val textSize = getDimensionPixelSize(3, 0)

            textPaint.textSize = textSize.toFloat()

            recycle()

            offset
        }
    }

    /**
     * A fraction, not a percent: 0.25 on a 400 px view draws 100 px as seen. Values are not
     * clamped, and every assignment triggers a redraw.
     */
    var seenPercent = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val seenWidth = seenPercent * width
        canvas.drawRect(0f, topOffset.toFloat(), seenWidth, height.toFloat(), seenPaint)
        canvas.drawRect(seenWidth, topOffset.toFloat(), width.toFloat(), height.toFloat(), unseenPaint)
    }
}
