/*
 * Draws a progress bar from topMargin down to the bottom of the view. The left part, seenPercent
 * times the width, uses the seen colour, and the rest uses the background colour. Setting
 * seenPercent redraws the view.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import custom.view.attrs.CustomViewStyleables

class VideoProgressView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val textPaint: Paint
    private val bgPaint: Paint
    private val seenPaint: Paint
    private val topMargin: Int
    /**
     * A fraction of the width, not a percentage. For example, 0.25 on a 400 px view fills 0 to 100
     * px.
     */
    var seenPercent = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        val seenWidth = seenPercent * width
        canvas?.drawRect(0f, topMargin.toFloat(), seenWidth, height.toFloat(), seenPaint)
        canvas?.drawRect(seenWidth, topMargin.toFloat(), width.toFloat(), height.toFloat(), bgPaint)
    }

    init {
        // Attributes are read by index: 0 background colour, 1 seen colour, 2 text colour, 3 text
        // size, 4 top margin. Colours default to 0, which is fully transparent.
        val a = this.context.obtainStyledAttributes(attrs, CustomViewStyleables.VideoProgressView)
        bgPaint = Paint()
        bgPaint.color = a.getColor(0, 0)
        seenPaint = Paint()
        seenPaint.color = a.getColor(1, 0)
        textPaint = Paint()
        textPaint.color = a.getColor(2, 0)
        topMargin = a.getDimensionPixelSize(4, 0)
        val textSize = a.getDimensionPixelSize(3, 0)
        textPaint.textSize = textSize.toFloat()
        a.recycle()
    }
}
