/*
 * Draws a stroked rounded-rectangle outline that grows with progress, which runs from 0 to
 * PROGRESS_DURATION. Each size change rebuilds and measures the outline path. onDraw turns
 * progress into a fraction of that path's length and strokes the part revealed so far. Color,
 * stroke width and corner radius come from XML attributes, with white, 100 px and 0 as fallbacks.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import java.io.Serializable
import ru.renritec.rutubeplayer.R

internal class DonutProgressView : View, Serializable {
    private companion object {
        const val PROGRESS_DURATION = 5000

        const val DEFAULT_COLOR = Color.WHITE
        const val DEFAULT_WIDTH = 100
        const val DEFAULT_CORNER_RADIUS = 0
    }

    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = DEFAULT_COLOR
        style = Paint.Style.STROKE
    }

    private var strokeWidth = DEFAULT_WIDTH
    private var cornerRadius = DEFAULT_CORNER_RADIUS

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var path = Path()
    var subPath = Path()
    private var pathMeasure = PathMeasure()

    private val bounds = RectF()
    private var start = 0f

    constructor(context: Context) : super(context) {
        if (isInEditMode) {
            // The edit-mode preview shows progress 30, which is 30 / 5000 of the outline.
            progress = 100f * 30 / 100
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        if (isInEditMode) {
            progress = 100f * 30 / 100
        }

        val ta = context.theme.obtainStyledAttributes(attributeSet, R.styleable.DonutProgressView, 0, 0)
        applyAttributes(ta)
        ta.recycle()
    }

    private fun applyAttributes(ta: TypedArray) {
        // Each attribute falls back to the value already held, so unset attributes keep the
        // defaults.
        @ColorInt val color = ta.getInteger(R.styleable.DonutProgressView_dpvColor, progressPaint.color)
        progressPaint.color = color

        strokeWidth = ta.getDimensionPixelSize(R.styleable.DonutProgressView_dpvStrokeWidth, strokeWidth)
        cornerRadius = ta.getDimensionPixelSize(R.styleable.DonutProgressView_dpvCornerRadius, cornerRadius)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        progressPaint.strokeWidth = strokeWidth.toFloat()
        bounds[strokeWidth / 2f, strokeWidth / 2f, w - strokeWidth / 2f] = h - strokeWidth / 2f
    }

    private fun createRoundedRectWithCustomStartPoint(viewWidth: Float, viewHeight: Float) {
        val halfStrokeWidth = progressPaint.strokeWidth / 2

        val rightArc = RectF(
            viewWidth - cornerRadius * 2,
            viewHeight - cornerRadius * 2,
            viewWidth,
            viewHeight
        )
        val bottomArc = RectF(
            halfStrokeWidth,
            viewHeight - cornerRadius * 2,
            cornerRadius * 2f,
            viewHeight
        )
        val leftArc = RectF(
            halfStrokeWidth,
            halfStrokeWidth,
            cornerRadius * 2f,
            cornerRadius * 2f
        )
        val topArc = RectF(
            viewWidth - cornerRadius * 2,
            halfStrokeWidth,
            viewWidth,
            cornerRadius * 2f
        )

        // The outline starts at the middle of the right edge and runs clockwise on screen:
        // bottom-right corner, bottom edge, bottom-left corner, left edge, top-left corner, top
        // edge, top-right corner, then down the right side.
        path.moveTo(viewWidth, viewHeight / 2f)
        // arcTo with forceMoveTo false joins each arc to the previous point with a straight line,
        // which keeps the outline one continuous contour.
        path.arcTo(rightArc, 0f, 90f, false)
        path.lineTo(cornerRadius.toFloat(), viewHeight)
        path.arcTo(bottomArc, 90f, 90f, false)
        path.lineTo(halfStrokeWidth, cornerRadius.toFloat())
        path.arcTo(leftArc, 180f, 90f, false)
        path.lineTo(viewWidth - cornerRadius, halfStrokeWidth)
        path.arcTo(topArc, -90f, 90f, false)
        // Ends 5 px below the starting point, past where the outline began.
        path.lineTo(viewWidth, viewHeight / 2f + 5)

        // The contour is measured open (forceClosed false), so its length covers exactly the
        // segments drawn above.
        pathMeasure = PathMeasure(path, false)
    }

    private fun getSubPath(newStart: Float): Path {
        // Appends only the stretch from the previous end to the new end onto subPath, which is
        // never reset, so the drawn line builds up across frames. With a length of 1000 and
        // progress 2500, the first draw adds 0..500 and start becomes 500. A lower progress than
        // before appends nothing.
        pathMeasure.getSegment(start, pathMeasure.length * newStart, subPath, true)

        start = newStart * pathMeasure.length

        return subPath
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        // Clearing the path first keeps outlines from earlier sizes out of the new measure.
        path.reset()
        bounds.inset(progressPaint.strokeWidth, progressPaint.strokeWidth)
        createRoundedRectWithCustomStartPoint(
            (newHeight - progressPaint.strokeWidth),
            (newWidth - progressPaint.strokeWidth)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val partPath = getSubPath(progress / PROGRESS_DURATION)
        canvas.drawPath(partPath, progressPaint)
    }
}
